package standin.store;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import standin.store.DomainException.Kind;

/**
 * Accounts, credentials, sessions and bearer tokens, password resets. Shared by both façades;
 * call it while holding the store's lock (the router does).
 */
public final class Accounts {
  private final Store store;

  public Accounts(Store store) {
    this.store = store;
  }

  /** The user with these credentials; UNAUTHORIZED otherwise. Records the login. */
  public User login(String email, String password) {
    User u = store.userByEmail(email);
    if (u == null || !Store.checkPassword(u.passwordHash, password)) {
      throw new DomainException(Kind.UNAUTHORIZED, "メールアドレスまたはパスワードが正しくありません。");
    }
    u.lastLogin = store.now();
    return u;
  }

  /** A new account; DUPLICATE when the e-mail is taken. The caller fills in the profile. */
  public User create(String email, String password, Consumer<User> profile) {
    if (email != null && !email.isBlank() && store.userByEmail(email) != null) {
      throw new DomainException(Kind.DUPLICATE, "email", "このメールアドレスは既に登録されています。");
    }
    User u = new User();
    u.id = store.nextId(store.users);
    u.code = String.format("C%06d", u.id);
    u.email = email == null || email.isBlank() ? null : email.trim();
    u.passwordHash = password == null || password.isEmpty() ? null : store.hashPassword(password);
    u.createdAt = store.now();
    u.lastLogin = u.createdAt;
    profile.accept(u);
    store.users.add(u);
    return u;
  }

  /** Changes a user's e-mail; DUPLICATE when another account has it. */
  public void changeEmail(User u, String email) {
    if (email == null || email.isBlank()) return;
    User other = store.userByEmail(email);
    if (other != null && other.id != u.id) {
      throw new DomainException(Kind.DUPLICATE, "email", "このメールアドレスは既に登録されています。");
    }
    u.email = email.trim();
  }

  public void setPassword(User u, String password) {
    u.passwordHash = store.hashPassword(password);
  }

  /** The user of an outside (Facebook) login token; created[0] tells whether it is new. */
  public User byFacebookToken(String accessToken, boolean[] created) {
    String fbId = store.facebookTokens.getOrDefault(accessToken, accessToken);
    User u = Store.first(store.users, x -> !x.disabled && fbId.equals(x.facebookId));
    created[0] = u == null;
    if (u == null) u = create(null, null, x -> x.facebookId = fbId);
    u.lastLogin = store.now();
    return u;
  }

  // tokens

  public Token issue(User u, String kind, long ttlMillis, String family) {
    Token t = new Token();
    t.token = store.newSecret();
    t.userId = u.id;
    t.kind = kind;
    t.expiresAt = ttlMillis <= 0 ? 0 : store.nowMillis() + ttlMillis;
    t.family = family == null ? t.token : family;
    store.tokens.add(t);
    return t;
  }

  /** A session token of API A (no expiry). */
  public Token issueSession(User u) {
    return issue(u, Token.SESSION, 0, null);
  }

  /** An access and a refresh token of API B, revoked together. */
  public Token[] issuePair(User u) {
    String family = store.newSecret();
    return new Token[] {issue(u, Token.ACCESS, store.accessTtlMillis, family), issue(u, Token.REFRESH, store.refreshTtlMillis, family)};
  }

  /** The live token of that kind, or null (unknown, revoked, expired, disabled user). */
  public Token find(String token, String kind) {
    if (token == null) return null;
    Token t = Store.first(store.tokens, x -> x.token.equals(token) && x.kind.equals(kind));
    if (t == null || t.revoked || (t.expiresAt != 0 && t.expiresAt <= store.nowMillis())) return null;
    User u = store.user(t.userId);
    return u == null || u.disabled ? null : t;
  }

  public User userOf(String token, String kind) {
    Token t = find(token, kind);
    return t == null ? null : store.user(t.userId);
  }

  /** Rotates a refresh token: a new pair, the old family revoked. UNAUTHORIZED when not live. */
  public Token[] refresh(String refreshToken) {
    Token t = find(refreshToken, Token.REFRESH);
    if (t == null) throw new DomainException(Kind.UNAUTHORIZED, "リフレッシュトークンが無効です。");
    revokeFamily(t.family);
    return issuePair(store.user(t.userId));
  }

  public void revokeFamily(String family) {
    for (Token t : store.tokens) if (family.equals(t.family)) t.revoked = true;
  }

  public void revokeUser(long userId) {
    for (Token t : store.tokens) if (t.userId == userId) t.revoked = true;
  }

  // password reset

  /** Makes a 6-digit code for the e-mail and "mails" it (log "mail"); NOT_FOUND for an unknown e-mail. */
  public PasswordReset startReset(String email) {
    User u = store.userByEmail(email);
    if (u == null) throw new DomainException(Kind.NOT_FOUND, "email", "このメールアドレスは登録されていません。");
    PasswordReset r = new PasswordReset();
    r.email = u.email;
    r.code = store.newDigits(6);
    r.expiresAt = store.nowMillis() + store.resetTtlMillis;
    store.resets.add(r);
    JsonObject mail = new JsonObject();
    mail.addProperty("to", u.email);
    mail.addProperty("subject", "password reset");
    mail.addProperty("code", r.code);
    store.log("mail", mail);
    System.out.println("[mail] to " + u.email + ": password reset code " + r.code);
    return r;
  }

  /** The live reset with that code (and e-mail, when given); INVALID otherwise. */
  public PasswordReset checkReset(String email, String code) {
    PasswordReset r = Store.first(store.resets, x -> !x.used && x.code.equals(code)
        && x.expiresAt > store.nowMillis() && (email == null || x.email.equalsIgnoreCase(email.trim())));
    if (r == null) throw new DomainException(Kind.INVALID, "code", "認証コードが正しくありません。");
    return r;
  }

  /** Sets the new password, uses up the code and ends the user's sessions. */
  public User finishReset(String email, String code, String password) {
    PasswordReset r = checkReset(email, code);
    User u = store.userByEmail(r.email);
    if (u == null) throw new DomainException(Kind.NOT_FOUND, "email", "このメールアドレスは登録されていません。");
    r.used = true;
    setPassword(u, password);
    revokeUser(u.id);
    return u;
  }

  /** Closes the account: disabled, tokens revoked, upcoming bookings cancelled. */
  public void withdraw(User u, String reason) {
    u.disabled = true;
    u.withdrawReason = reason;
    revokeUser(u.id);
    for (Booking b : store.bookings) {
      if (b.userId == u.id && !b.isCancel && b.start.isAfter(store.now())) {
        b.isCancel = true;
        b.cancelType = 1;
        b.updatedAt = store.now();
      }
    }
  }
}
