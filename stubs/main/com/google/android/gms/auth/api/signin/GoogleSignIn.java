// Stands in for Google sign-in's GoogleSignIn. There is no sign-in service here: a sign-in
// result fails unless a test hands in the outcome of the sign-in screen (result).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    // The callers drop the client, so there is nothing to build
    public static void getClient(Activity activity, GoogleSignInOptions options) {
    }

    // Test hook: what the user did on the sign-in screen (an account, or a failure) for the next result.
    public static Task<GoogleSignInAccount> result;

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = result != null ? result : new Task<>(null, new ApiException("4: sign-in is not available"));
        result = null;
        return task;
    }
}
