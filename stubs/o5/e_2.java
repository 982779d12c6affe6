// Stand-in: R8 name for Play Core's review flow ResultReceiver (completes the flow's task).
package o5;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class e_2 extends ResultReceiver {
    private final h4.i_2 completion;

    public e_2(Handler handler, h4.i_2 completion) {
        super(handler);
        this.completion = completion;
    }

    @Override protected void onReceiveResult(int resultCode, Bundle resultData) { completion.b(null); }
}
