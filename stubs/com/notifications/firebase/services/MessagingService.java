// Stand-in for the push-message helper (not served): with no push server there is nothing to
// register for.
package com.notifications.firebase.services;

import android.content.Context;

public class MessagingService {
    public static void init(Context context) {
    }
}
