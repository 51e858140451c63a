package com.oblatra.jadwalsholatindonesia.services;

/**
 * The Asr reminder (reminderasrKey minutes before), set by UtamaService through ReminderAsrReceiver.
 */
public class JobAsrReminderService extends ReminderJobService {

    public JobAsrReminderService() {
        super("reminderasrKey", "Asar", "Asr");
    }
}
