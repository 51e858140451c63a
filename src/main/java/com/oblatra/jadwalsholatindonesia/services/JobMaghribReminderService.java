package com.oblatra.jadwalsholatindonesia.services;

/**
 * The Maghrib reminder (remindermaghribKey minutes before), set by UtamaService through ReminderMaghribReceiver.
 */
public class JobMaghribReminderService extends ReminderJobService {

    public JobMaghribReminderService() {
        super("remindermaghribKey", "Maghrib", "Maghrib");
    }
}
