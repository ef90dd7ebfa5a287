package standin.store;

/** A password-reset code "mailed" to a user (see the store's log "mail"). */
public class PasswordReset {
  public String email;
  public String code;
  public long expiresAt;
  public boolean used;
}
