package com.oblatra.jadwalsholatindonesia.services;

/**
 * The Dhuhr reminder (reminderdhuhrKey minutes before), set by UtamaService through ReminderDhuhrReceiver.
 */
public class JobDhuhrReminderService extends ReminderJobService {

    public JobDhuhrReminderService() {
        super("reminderdhuhrKey", "Zohor", "Dhuhr");
    }
}
