/*
 * Robolectric test that reaches the question list by tapping the problem row on the contact
 * screen, then checks the rows it loads from TestServer. It also checks that at most one answer is
 * open at a time: opening another row closes the first, and tapping the open row again closes it.
 * The server is started before each test and stopped after it.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.utils.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void listsTheServersQuestionsAndOpensOneAtATime() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.ll_problem).performClick();
        // The intent that the contact tap started is handed to buildActivity, so ProblemActivity
        // gets exactly what the contact screen sent.
        ProblemActivity activity = Robolectric.buildActivity(ProblemActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        // Runs the queued main-thread work, including delivery of the server's reply and binding
        // of the rows, before anything is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_problem);
        assertEquals(4, list.getChildCount());
        assertEquals("如何去掉照片上的官方水印？", ((TextView) list.getChildAt(1).findViewById(R.id.tv_problem)).getText().toString());

        // Opening row 1 while no row is open; the next two taps then move the open answer to row 2
        // and close it again.
        list.getChildAt(1).findViewById(R.id.ll_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpen(list, 1);
        list.getChildAt(2).findViewById(R.id.ll_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpen(list, 2);
        list.getChildAt(2).findViewById(R.id.ll_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpen(list, -1);
    }

    /**
     * Every row's answer must be GONE except the one at index open; passing -1 therefore expects
     * every row closed, and the "row i" message names the row that failed.
     */
    private static void assertOpen(RecyclerView list, int open) {
        for (int i = 0; i < list.getChildCount(); i++) {
            int answer = list.getChildAt(i).findViewById(R.id.tv_answer).getVisibility();
            assertEquals("row " + i, i == open ? View.VISIBLE : View.GONE, answer);
        }
    }
}
