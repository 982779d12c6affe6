package app.jobs;

import ui.dialog.PurchaseProgressDialog;
import ui.dialog.SheetClickListener;

import android.widget.TextView;

public final class ClickBinder {

  /**
   * index is passed unchanged as the second argument of the sheet listener.
   */
  public static void bindClick(PurchaseProgressDialog purchaseProgressDialog, int index, TextView textView) {
    textView.setOnClickListener(new SheetClickListener(purchaseProgressDialog, index));
  }
}
