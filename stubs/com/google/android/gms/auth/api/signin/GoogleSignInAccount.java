// Stand-in for Google Sign-In's account; the stand-in GoogleSignIn never hands one out.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
