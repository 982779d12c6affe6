// Stand-in: Play Core's review flow ResultReceiver (completes the flow's task).
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskCompletionSource completion;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource completion) {
        super(handler);
        this.completion = completion;
    }

    @Override protected void onReceiveResult(int resultCode, Bundle resultData) { completion.setResult(null); }
}
