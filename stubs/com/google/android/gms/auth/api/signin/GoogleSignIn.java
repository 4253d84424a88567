// Stand-in for Google Sign-In: sign-in services are not rebuilt here, so no account is ever
// signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
