/*
 * Splits a whole number of seconds into hours, minutes and seconds and returns them as one string,
 * each count followed by its unit label. Hours are counted only from 3600 seconds up; below that
 * the seconds go straight into minutes and seconds.
 */
package app.analytics.report.worker.exit;

import app.core.text.codec.decoder.AltStringDecoder;
import app.core.text.codec.decoder.StringDecoder;

public class DurationFormatter {

    // Splits a number of seconds into hours, minutes and seconds and joins them with decoded unit labels
    public static String formatDuration(int secondsInput) {

        int hours;
        int minutes;
        int remainingSeconds;

        int seconds;
        // Seconds left after whole hours, e.g. 3725 gives 125, which the branches below split into
        // 2 minutes and 5 seconds for 1 hour 2 minutes 5 seconds.
        int temp = secondsInput % 3600;
        if(secondsInput >= 3600) {
            hours = secondsInput / 3600;
            if (temp != 0) {
                if (temp  >= 60) {
                    minutes = temp  / 60;
                    remainingSeconds = temp  % 60;
                    if (remainingSeconds != 0) {
                        seconds = remainingSeconds;

                    } else {
                        seconds = 0;
                    }

                } else {
                    minutes = 0;
                    seconds = temp ;
                }

            } else {
                minutes = 0;
                seconds = 0;
            }
        }else {
            hours=0;
            // Here hours stay 0, e.g. 45 gives 0 minutes and 45 seconds; a negative input gives 0
            // minutes and negative seconds, since Java's division and remainder round toward zero.
            minutes = secondsInput / 60;
            remainingSeconds = secondsInput % 60;
            if (remainingSeconds != 0) {
                seconds = remainingSeconds;
            } else {
                seconds = 0;
            }
        }
        // Each count is turned into text by string concatenation, so a zero part still appears,
        // e.g. 3600 ends with 0 minutes and 0 seconds.
        return hours + StringDecoder.decode(new byte[]{}, 151)+minutes + AltStringDecoder.decode(new byte[]{}, 88) + seconds + StringDecoder.decode(new byte[]{}, 50);
    }
}
