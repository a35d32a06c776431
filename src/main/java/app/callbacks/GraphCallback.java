/*
 * Routes a completed Graph API response, together with a payload captured at construction, to one
 * of two handlers picked by the kind.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCallback implements GraphRequest.Callback {

    // Selects which handler receives the response.
    public final int kind;
    public final Object payload;

    public GraphCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        switch (kind) {
            // Kind 0 needs an InstrumentData payload and any other kind an ArrayList; a mismatched
            // payload fails with ClassCastException only once the response arrives.
            case 0 -> ExceptionAnalyzer.a((InstrumentData) payload, response);
            default -> ErrorReportHandler.a((ArrayList) payload, response);
        }
    }

}
