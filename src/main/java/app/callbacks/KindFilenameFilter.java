/*
 * Filters file names by a rule fixed by the kind chosen at construction, either by delegating to
 * library helpers or by checking name prefixes.
 */
package app.callbacks;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class KindFilenameFilter implements FilenameFilter {

    // Selects which file name rule is applied.
    public final int kind;

    public KindFilenameFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return switch (kind) {
            case 0 -> InstrumentUtility.b(dir, name);
            case 1 -> InstrumentUtility.c(dir, name);
            case 2 -> InstrumentUtility.a(dir, name);
            case 3 -> name.startsWith("aqs.");
            case 4 -> name.startsWith(".ae");
            case 5 -> ErrorReportHandler.b(dir, name);
            case 6 -> name.startsWith("event");
            // Any kind outside 0 to 6 lands here: "event_1" passes, while "event_" passes kind 6
            // but is rejected here for its trailing underscore.
            default -> name.startsWith("event") && !name.endsWith("_");
        };
    }

}
