package com.oblatra.jadwalsholatindonesia.services;

/**
 * The Fajr reminder (reminderfajrKey minutes before), set by UtamaService through ReminderFajrReceiver.
 */
public class JobFajrReminderService extends ReminderJobService {

    public JobFajrReminderService() {
        super("reminderfajrKey", "Subuh", "Fajr");
    }
}
