/*
 * filterData is tested on four questions, one of them without answers. A question whose text
 * matches keeps all its answers; otherwise only matching answers stay and groups left without
 * answers are dropped. "UNLOCK" finding "unlock" shows the match ignores case.
 */
package com.zensaro.Adapters;

import com.zensaro.models.Answer;
import com.zensaro.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The FAQ search rules of filterData. */
@RunWith(RobolectricTestRunner.class)
public class MyExpandableListAdapterTest {

    private static Question question(String text, String... answers) {
        ArrayList<Answer> list = new ArrayList<>();
        for (String answer : answers) list.add(new Answer(answer));
        return new Question(text, list);
    }

    /**
     * JUnit creates a new test instance for each method, so every test starts from the full
     * four-question list.
     */
    private final MyExpandableListAdapter adapter = new MyExpandableListAdapter(RuntimeEnvironment.getApplication(),
            Arrays.asList(question("How do I unlock?", "Trace every dot", "Then tap when done"),
                    question("Can I change my PIN?", "Yes, from the menu"),
                    question("Where is the level?", "In the menu", "Under Level"),
                    question("Is there sound?")));

    @Test
    public void aMatchingQuestionKeepsAllItsAnswers() {
        adapter.filterData("UNLOCK");

        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
    }

    @Test
    public void otherwiseOnlyMatchingAnswersStayAndEmptyGroupsGo() {
        // "menu" is in no question text, so only answers count: the PIN question keeps its one
        // answer and the level question keeps "In the menu" but drops "Under Level".
        adapter.filterData("menu");

        assertEquals(2, adapter.getGroupCount());
        assertEquals("Can I change my PIN?", ((Question) adapter.getGroup(0)).getQuestion());
        assertEquals(1, adapter.getChildrenCount(1));
        assertEquals("In the menu", ((Answer) adapter.getChild(1, 0)).getAnswers());
    }

    @Test
    public void aQuestionWithoutAnswersShowsOnlyWithAnEmptyQuery() {
        // "sound" matches the last question's text, but with no answers it still yields an empty
        // group and is dropped; only the empty query brings all four back.
        adapter.filterData("sound");
        assertEquals(0, adapter.getGroupCount());

        adapter.filterData("");
        assertEquals(4, adapter.getGroupCount());
    }
}
