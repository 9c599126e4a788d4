/*
 * Runs TestServer around each test and follows the path from the settings screen's contact row
 * into ContactActivity. After the main looper drains, its phone, group number and email fields
 * must hold the values the server returned. The test then taps the feedback and questions rows and
 * checks which activity each one starts.
 */
package com.dalderen.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.utils.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Stopping the server here keeps it from serving later test classes.
        TestServer.stop();
    }

    @Test
    public void showsTheServersContactDetailsAndOpensFeedbackAndQuestions() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_contact).performClick();
        // The intent built by the settings click is captured and used to launch ContactActivity,
        // so its extras are the real ones.
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Draining the looper lets the server reply reach the views before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("400-000-0000", ((TextView) contact.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("100000000", ((TextView) contact.findViewById(R.id.tv_qq_group)).getText().toString());
        assertEquals("service@watermarkcamera.invalid", ((TextView) contact.findViewById(R.id.tv_email)).getText().toString());

        contact.findViewById(R.id.ll_opinion).performClick();
        // Each getNextStartedActivity call takes one intent off the queue, so the second check
        // sees only the questions row's intent.
        assertEquals(OpinionActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        contact.findViewById(R.id.ll_problem).performClick();
        assertEquals(ProblemActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }
}
