// Stands in for Google sign-in's GoogleSignInOptions: C is the default games sign-in, a its Builder.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions C = new GoogleSignInOptions();

    public static class a {
        public a(GoogleSignInOptions options) {
        }

        // build
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
