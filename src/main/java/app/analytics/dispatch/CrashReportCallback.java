/*
 * Forwards a finished GraphRequest's response, together with the report list stored at
 * construction, to ANRHandler.b when kind is 0 and to CrashHandler.Companion's a otherwise.
 */
package app.analytics.dispatch;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class CrashReportCallback implements GraphRequest.Callback {
    public final int kind;
    /**
     * Held by reference and handed on unchanged at each completion; the callback itself neither
     * reads nor modifies it.
     */
    public final List reports;

    public CrashReportCallback(List list, int kind) {
        this.kind = kind;
        this.reports = list;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            case 0:
                ANRHandler.b(this.reports, graphResponse);
                return;
            default:
                ((CrashHandler.Companion) null).a(this.reports, graphResponse);
                return;
        }
    }
}
