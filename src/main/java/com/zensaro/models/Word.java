/*
 * A record for one word with bilingual content: English and Arabic names and descriptions, a
 * transliteration, a link string, a level ID, creation and modification stamps, and pattern
 * metadata. Instances come either from the full constructor or from the no-argument one followed
 * by setters. Every field is an int or a String, so Java serialization can write a Word whole.
 */
package com.zensaro.models;

import java.io.Serializable;

public class Word  implements Serializable {



    private int ID;
    private String Name;
    private String ArabicName;
    private String ArabicDescription;
    private String Description;
    /**
     * PatternMetaData is the only field with a non-null default. A Word from the no-argument
     * constructor therefore returns it non-null until it is set, while the other String fields
     * start null.
     */
    private String PatternMetaData = "";
    private String URl;
    private int LevelID;
    /**
     * Both date stamps are kept as plain strings, so no parsing or format check happens here.
     */
    private String CreatedDate;
    private String ModifiedDate;
    private String Transliteration;

    /**
     * Leaves every field at its default: 0 for the two ints and null for the strings other than
     * PatternMetaData. The setters then fill them in.
     */
    public Word() {
    }

    /**
     * Takes all eleven values in field order, ending with Transliteration. The two int parameters
     * are ID (first) and LevelID (eighth). Several String parameters sit side by side, so swapping
     * two of them still compiles and stores them in the wrong fields.
     */
    public Word(int ID, String Name, String ArabicName, String ArabicDescription, String Description, String PatternMetaData, String URl, int LevelID, String CreatedDate, String ModifiedDate,String Transliteration) {
        this.ID = ID;
        this.Name = Name;
        this.ArabicName = ArabicName;
        this.ArabicDescription = ArabicDescription;
        this.Description = Description;
        this.PatternMetaData = PatternMetaData;
        this.URl = URl;
        this.LevelID = LevelID;
        this.CreatedDate = CreatedDate;
        this.ModifiedDate = ModifiedDate;
        this.Transliteration=Transliteration;
    }

    public String getTransliteration() {
        return Transliteration;
    }

    public void setTransliteration(String transliteration) {
        Transliteration = transliteration;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String arabicName) {
        ArabicName = arabicName;
    }

    public String getArabicDescription() {
        return ArabicDescription;
    }

    public void setArabicDescription(String arabicDescription) {
        ArabicDescription = arabicDescription;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPatternMetaData() {
        return PatternMetaData;
    }

    public void setPatternMetaData(String patternMetaData) {
        PatternMetaData = patternMetaData;
    }

    public String getURl() {
        return URl;
    }

    public void setURl(String URl) {
        this.URl = URl;
    }

    public int getLevelID() {
        return LevelID;
    }

    public void setLevelID(int levelID) {
        LevelID = levelID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
