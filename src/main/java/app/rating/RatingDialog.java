/*
 * Five-star rating prompt in which each star tap calls setRating, which redraws the stars, texts,
 * button label and mood icon. The action button demands a rating first. It then sends ratings
 * below feedbackThreshold to a FeedbackDialog and higher ones to the listener's store callback,
 * dismissing itself either way.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvirel.image_compressor.R;

public class RatingDialog extends Dialog
{
    /**
     * Indexed directly by rating, so entry 0 is the no-rating icon and entry 5 the top one; it
     * needs six entries.
     */
    public int[] moodIcons = new int[]{
            R.drawable.ic_mood_4,
            R.drawable.ic_mood_1,
            R.drawable.ic_mood_1,
            R.drawable.ic_mood_4,
            R.drawable.ic_mood_4,
            R.drawable.ic_in_love};


    /**
     * Slot 0 stays null so that index i holds star i; the loops run from 1 to 5.
     */
    public ImageButton[] starButtons = new ImageButton[]{null, null, null, null, null, null};
    public TextView titleText, subtitleText;
    public Button actionButton;
    public View starHint;
    /**
     * With the value 5, only a full five-star rating goes to the store, while 1 to 4 open the
     * feedback form.
     */
    public int feedbackThreshold = 5;
    public ImageView iconView;
    public FeedbackListener listener;
    public int rating = 0;
    public Handler handler;


    public RatingDialog(final Context mContext)
    {
        super(mContext, R.style.rating_dialog);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dialog);

        this.starButtons[1] = findViewById(R.id.star1);
        this.starButtons[2] = findViewById(R.id.star2);
        this.starButtons[3] = findViewById(R.id.star3);
        this.starButtons[4] = findViewById(R.id.star4);
        this.starButtons[5] = findViewById(R.id.star5);
        this.titleText = findViewById(R.id.dialog_title);
        this.subtitleText = findViewById(R.id.give_five_star);
        this.actionButton = findViewById(R.id.ratingBtn);
        this.starHint = findViewById(R.id.starSelectHint);
        this.iconView = findViewById(R.id.icon);

        for (int i = 1; i <= 5; i++)
        {
            this.starButtons[i].setOnClickListener(new StarClickListener(this, i));
        }

        setRating(0);

        this.actionButton.setOnClickListener(view -> {
            // With no rating, the hint is shown and a HideHintTask hides it 1500 ms later; the
            // Handler is created once and reused on later taps.
            if (this.rating <= 0)
            {
                this.starHint.setVisibility(View.VISIBLE);
                if (this.handler == null)
                {
                    this.handler = new Handler();
                }
                this.handler.postDelayed(new HideHintTask(this), 1500);
                Toast.makeText(getContext(), "Please update rating", Toast.LENGTH_SHORT).show();
                return;
            }

            if (this.rating < this.feedbackThreshold)
            {
                // The feedback dialog is given this rating and listener before show(), because its
                // onCreate reads the listener's options.
                final var dialog = new FeedbackDialog(getContext());
                dialog.rating = this.rating;
                dialog.listener = this.listener;
                dialog.show();
                this.dismiss();
            } else if (this.listener != null)
            {
                // The store callback always receives 5, not the chosen rating.
                this.listener.onRateOnStore(5);
            }

            this.dismiss();
        });
    }

    public final void setRating(final int rating)
    {
        this.rating = rating;
        for (int i = 1; i <= 5; i++)
        {
            // Stars up to the rating are filled; for example, rating 3 fills stars 1 to 3 and
            // empties stars 4 and 5.
            this.starButtons[i].setImageResource(i <= rating ? R.drawable.ic_star_fill : R.drawable.ic_star_empty);
        }

        // The texts fall into three bands: 0 for none, 1 to feedbackThreshold minus 1 for
        // unsatisfied, and the rest for satisfied.
        if (rating < 1)
        {
            this.titleText.setText(R.string.no_star_title);
            this.subtitleText.setText(R.string.no_star_message);
        } else if (rating < this.feedbackThreshold)
        {
            this.titleText.setText(R.string.unsatisfied_title);
            this.subtitleText.setText(R.string.unsatisfied_message);
        } else
        {
            this.titleText.setText(R.string.satisfied_title);
            this.subtitleText.setText(R.string.satisfied_message);
        }

        if (this.rating < this.feedbackThreshold)
        {
            this.actionButton.setText(R.string.feedback_action_title);
        } else
        {
            this.actionButton.setText(R.string.rating_action_title);
        }
        // The range check keeps moodIcons from being indexed out of bounds; outside 0 to 5 the
        // icon is left as it was.
        if (rating >= 0 && rating < 6)
            this.iconView.setImageResource(moodIcons[rating]);

    }
}
