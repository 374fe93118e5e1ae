package com.welvalix.livewallpaperfree.logging;

import com.a.a.d_2;
import com.a.a.f;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PrettyFormatStrategy implements d_2 {
    private static final String NEW_LINE = System.getProperty("line.separator");

    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final f logAdapter;
    private final String tag;


    /**
     * Takes the builder's field values at this moment; reassigning builder fields later leaves
     * this instance unchanged.
     */
    private PrettyFormatStrategy(Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logAdapter = builder.logAdapter;
        tag = builder.tag;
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
        public f logAdapter;
        public String tag = "PRETTY_LOGGER";

        private Builder() {
        }
    }
}
