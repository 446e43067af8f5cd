// Stands in for Google sign-in's GoogleSignIn (f.e.b.b.c.a.h.a). There is no sign-in service here: a sign-in
// result fails unless a test hands in the outcome of the sign-in screen (result).
package f.e.b.b.c.a.h;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import f.e.b.b.f.k.b;
import f.e.b.b.q.i_2;

public class a {
    // getClient: the callers drop the client, so there is nothing to build
    public static void a(Activity activity, GoogleSignInOptions options) {
    }

    // Test hook: what the user did on the sign-in screen (an account, or a failure) for the next result.
    public static i_2<GoogleSignInAccount> result;

    // getSignedInAccountFromIntent
    public static i_2<GoogleSignInAccount> c(Intent data) {
        i_2<GoogleSignInAccount> task = result != null ? result : new i_2<>(null, new b("4: sign-in is not available"));
        result = null;
        return task;
    }
}
