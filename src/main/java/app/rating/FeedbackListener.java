/*
 * Callbacks the rating dialogs use to deliver feedback or a store rating, and to supply feedback
 * options.
 */
package app.rating;

import com.nightcode.rating.OptionsModel;

import java.util.List;

public interface FeedbackListener {

    void onFeedbackSubmitted(List<OptionsModel> options, String message, int rating);

    void onRateOnStore(int defaultStoreRating);

    List<OptionsModel> getOptions();
}
