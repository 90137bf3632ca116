package appruntime.platform.bridge;

/** Receives a social agent's answer (null when no agent took the request). */
public interface SocialCallback {
    void onResult(SocialResult result);
}
