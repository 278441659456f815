package com.zensaro;

import contentservice.ContentService;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

/** Runs the content service from stubs/ for each test, with the given service setting pointing at it. */
public class ContentServiceRule extends ExternalResource {

    private final String setting;
    private ContentService service;

    public ContentServiceRule(String setting) {
        this.setting = setting;
    }

    public String baseUrl() {
        return service.baseUrl();
    }

    @Override
    protected void before() throws Exception {
        service = new ContentService(0, Paths.get("stubs/data"));
        service.start();
        System.setProperty(setting, service.baseUrl());
    }

    @Override
    protected void after() {
        service.stop();
        System.clearProperty(setting);
    }
}
