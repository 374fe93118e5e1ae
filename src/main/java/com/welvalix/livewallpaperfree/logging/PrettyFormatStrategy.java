package com.welvalix.livewallpaperfree.logging;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PrettyFormatStrategy implements FormatStrategy {
    private static final String NEW_LINE = System.getProperty("line.separator");

    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final LogStrategy logAdapter;
    private final String tag;


    /**
     * Takes the builder's field values at this moment; reassigning builder fields later leaves
     * this instance unchanged.
     */
    public PrettyFormatStrategy(Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logAdapter = builder.logAdapter;
        tag = builder.tag;
    }

    /**
     * Writes one line: the date-formatted time, the tag (with a once-only tag appended), the
     * message and a line break, and hands it to the adapter.
     */
    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || onceOnlyTag.equals(tag)
                ? tag : tag + "-" + onceOnlyTag;
        // The one date instance is reset to now before it is formatted.
        date.setTime(System.currentTimeMillis());
        logAdapter.log(priority, fullTag, dateFormat.format(date) + " " + fullTag + ": " + message + NEW_LINE);
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Date date;
        public SimpleDateFormat dateFormat;
        public LogStrategy logAdapter;
        public String tag = "PRETTY_LOGGER";

        private Builder() {
        }
    }
}
