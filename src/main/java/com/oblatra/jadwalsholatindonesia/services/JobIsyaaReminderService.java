package com.oblatra.jadwalsholatindonesia.services;

/**
 * The Isya reminder (reminderisyaaKey minutes before), set by UtamaService through ReminderIsyaaReceiver.
 */
public class JobIsyaaReminderService extends ReminderJobService {

    public JobIsyaaReminderService() {
        super("reminderisyaaKey", "Isyak", "Isya");
    }
}
