// Stands in for Google sign-in's GoogleSignInAccount (used as a type only).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
