package com.nightcode.rating;

/** One feedback option: its analytics key, the label shown on its check box and the line it adds to the mail. */
public final class OptionsModel {
    public final String key;
    public final String value;
    public final String messageForMail;

    public OptionsModel(String key, String value, String messageForMail) {
        this.key = key;
        this.value = value;
        this.messageForMail = messageForMail;
    }

    public String getMessageForMail() {
        return messageForMail;
    }
}
