package app.ui.ids.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.views.SmileRating;

/**
 * Asks the user to rate the app: a good or great face opens the store page, a lower one the
 * feedback mail. The host activity is the Listener.
 */
public class DialogRating extends DialogFragment {
    public interface Listener {
        void sendFeedbackEmail();

        void onPlayStoreRequested();
    }

    private Listener listener;

    /** from says where the dialog was opened, such as "drawer" or "search". */
    public static DialogRating newInstance(String from) {
        // from goes into the arguments, so it survives the fragment being recreated.
        DialogRating dialog = new DialogRating();
        Bundle arguments = new Bundle();
        arguments.putString("from", from);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener, or this cast throws ClassCastException on
        // attach.
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_app, container, false);
        ((SmileRating) view.findViewById(R.id.rating_bar)).setOnSmileySelectionListener((smiley, reselected) -> {
            // The dialog closes before either action, whichever face was picked.
            dismiss();
            // Faces from GOOD upward go to the store, and picking the same face again counts too.
            // Lower faces go to the feedback mail.
            if (smiley >= SmileRating.GOOD) {
                listener.onPlayStoreRequested();
            } else {
                listener.sendFeedbackEmail();
            }
        });
        view.findViewById(R.id.btn_not_now).setOnClickListener(v -> dismiss());
        return view;
    }
}
