/*
 * Collects low-rating feedback. Four checkboxes map by index to four options, and an extra
 * checkbox reveals a free-text box. Options from the listener, if any, replace the defaults when
 * the dialog is created. Submit hands the checked options, the message and the rating to the
 * listener, and the dialog stays open when nothing was given.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.nightcode.rating.OptionsModel;
import com.velvirel.image_compressor.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends Dialog
{
    public CheckBox otherCheckBox;
    public EditText messageBox;
    /**
     * Must be set before show(), since onCreate reads its options and submit calls it.
     */
    public FeedbackListener listener;
    public CheckBox[] checkBoxes = new CheckBox[4];
    public OptionsModel[] options = {new OptionsModel("fb_process_failed", "Failed to detect text", "Failed to detect text"),
            new OptionsModel("fb_low_quality", "Output is poor", "Output is poor"),
            new OptionsModel("fb_slow_compress", "Taking too much time", "Taking too much time"),
            new OptionsModel("fb_poor_translation", "Poor translation", "Poor translation")};
    /**
     * Stays -1 unless the caller sets it; RatingDialog copies its star count here.
     */
    public int rating = -1;


    public FeedbackDialog(final Context mContext)
    {
        super(mContext, R.style.rating_dialog);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_dialog);

        this.checkBoxes[0] = findViewById(R.id.check1);
        this.checkBoxes[1] = findViewById(R.id.check2);
        this.checkBoxes[2] = findViewById(R.id.check3);
        this.checkBoxes[3] = findViewById(R.id.check4);
        this.otherCheckBox = findViewById(R.id.otherCheck);
        this.messageBox = findViewById(R.id.messageBox);

        findViewById(R.id.submit_btn).setOnClickListener(view -> {
            final var selected = new ArrayList<OptionsModel>();
            // Options are collected in checkbox order, so checking boxes 2 and 4 yields options[1]
            // and options[3].
            for (int i = 0; i < 4; i++)
            {
                if (checkBoxes[i].isChecked()) {
                    selected.add(this.options[i]);
                }
            }

            // Text is read only while the other box is checked; otherwise the message is empty,
            // never null.
            String message = "";
            if (otherCheckBox.isChecked()) {
                message = messageBox.getText().toString();
            }

            // Checking the other box alone is enough to submit, even with an empty message.
            if (selected.isEmpty() && !otherCheckBox.isChecked() && (message == null || message.isEmpty())) {
                Toast.makeText(getContext(), "Please tell us something", Toast.LENGTH_SHORT).show();
                return;
            }

            this.listener.onFeedbackSubmitted(selected, message, this.rating);
            dismiss();
        });

        findViewById(R.id.cancel_button).setOnClickListener(view -> {
            this.dismiss();
        });

        this.otherCheckBox.setOnCheckedChangeListener((compoundButton, b) -> messageBox.setVisibility(b ? View.VISIBLE : View.GONE));

        if (this.listener != null && this.listener.getOptions() != null) {
            final var list = this.listener.getOptions();
            // At most four listener options are used, and a shorter list replaces only the first
            // entries; for example, two options leave the last two defaults in place.
            for (int i = 0; i < Math.min(4, list.size()); i++)
            {
                this.options[i] = list.get(i);
            }
        }

        if (this.options != null) {
            for (int i = 0; i < Math.min(4, this.options.length); i++)
            {
                this.checkBoxes[i].setText(this.options[i].value);
            }
        }
    }
}
