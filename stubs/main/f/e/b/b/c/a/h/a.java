// Stands in for Google sign-in's GoogleSignIn (f.e.b.b.c.a.h.a). There is no sign-in service here:
// nobody is ever signed in.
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

    // getSignedInAccountFromIntent
    public static i_2<GoogleSignInAccount> c(Intent data) {
        return new i_2<>(null, new b("4: sign-in is not available"));
    }
}
