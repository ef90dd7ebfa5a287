package standin.store;

/** A session or bearer token; kind is one of {@link #SESSION}, {@link #ACCESS}, {@link #REFRESH}. */
public class Token {
  public static final String SESSION = "session";
  public static final String ACCESS = "access";
  public static final String REFRESH = "refresh";

  public String token;
  public long userId;
  public String kind;
  /** Epoch millis; 0 = never. */
  public long expiresAt;
  public boolean revoked;
  /** Tokens issued together (an access/refresh pair) share a family and are revoked together. */
  public String family;
}
