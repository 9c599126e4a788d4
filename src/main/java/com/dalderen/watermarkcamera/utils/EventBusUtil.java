package com.dalderen.watermarkcamera.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through the default EventBus. Unregistering an object that was never
 * registered does nothing.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * EventBus keeps one registration for normal and sticky subscriptions alike.
     */
    public static void unRegisterSticky(Object subscriber) {
        unRegister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
