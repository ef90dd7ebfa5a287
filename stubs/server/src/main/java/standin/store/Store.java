package standin.store;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The one in-memory store behind both APIs: every entity of the business, id sequences, and a
 * clock that tests can set. Loaded from one JSON file (keys in snake_case, dates "yyyy-MM-dd",
 * times "yyyy-MM-dd HH:mm:ss"); seeded passwords are hashed on load. All access goes through the
 * HTTP router, which holds this object's monitor while a handler runs ({@link #lock()}).
 */
public final class Store {
  public static final ZoneId ZONE = ZoneId.of("Asia/Tokyo");
  public static final double TAX_RATE = 0.10;
  public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  // master data
  public List<Master> prefectures = new ArrayList<>();
  public List<Master> regions = new ArrayList<>();
  public List<Area> areas = new ArrayList<>();
  public List<Master> visitElements = new ArrayList<>();
  public List<Master> parts = new ArrayList<>();
  public List<Master> colors = new ArrayList<>();
  public List<Master> designs = new ArrayList<>();
  public List<Master> genres = new ArrayList<>();
  public List<Master> nailShapes = new ArrayList<>();
  public List<Master> nailLengths = new ArrayList<>();
  public List<Master> priceBands = new ArrayList<>();
  public List<Scene> scenes = new ArrayList<>();
  public List<Tag> tags = new ArrayList<>();
  public List<Service> services = new ArrayList<>();
  /** Settings of API A (its order arrays, app version, point rules...), free-form. */
  public JsonObject config = new JsonObject();
  // business data
  public List<Shop> shops = new ArrayList<>();
  public List<Nailist> nailists = new ArrayList<>();
  public List<ShopItem> shopItems = new ArrayList<>();
  public List<Nail> nails = new ArrayList<>();
  public List<User> users = new ArrayList<>();
  public List<Favorite> favorites = new ArrayList<>();
  public List<Booking> bookings = new ArrayList<>();
  public List<Beauty> beauties = new ArrayList<>();
  public List<MissionLog> missionLogs = new ArrayList<>();
  public List<News> news = new ArrayList<>();
  public List<Coupon> coupons = new ArrayList<>();
  public List<CouponAssignment> couponAssignments = new ArrayList<>();
  public List<CouponUse> couponUses = new ArrayList<>();
  public List<Campaign> campaigns = new ArrayList<>();
  public List<ExternalContent> externalContents = new ArrayList<>();
  public List<PointLog> pointLogs = new ArrayList<>();
  public List<PointItem> pointItems = new ArrayList<>();
  public List<BoughtItem> boughtItems = new ArrayList<>();
  public List<Device> devices = new ArrayList<>();
  /** An outside login's access token (as the app sends it) to that service's user id. */
  public Map<String, String> facebookTokens = new HashMap<>();
  // runtime state
  public transient List<Token> tokens = new ArrayList<>();
  public transient List<PasswordReset> resets = new ArrayList<>();
  /** Append-only logs by kind ("mail", "click", "access", "contact", ...), for tests to inspect. */
  public transient Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
  /** Lifetimes of API B's tokens and of reset codes, in millis (tests may shorten them). */
  public transient long accessTtlMillis = 60 * 60 * 1000L;
  public transient long refreshTtlMillis = 30L * 24 * 60 * 60 * 1000L;
  public transient long resetTtlMillis = 30 * 60 * 1000L;
  private transient Map<List<?>, Long> sequences = new IdentityHashMap<>();
  private transient Clock clock = Clock.system(ZONE);
  private final transient SecureRandom random = new SecureRandom();

  /** Gson for the seed file: snake_case keys, java.time values as text. */
  public static Gson seedGson() {
    return new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(LocalDate.class, new TextAdapter<>(LocalDate::toString, Store::parseDate))
        .registerTypeAdapter(LocalDateTime.class, new TextAdapter<>(DATE_TIME::format, Store::parseDateTime))
        .create();
  }

  public static Store loadDefault() {
    InputStream in = Store.class.getResourceAsStream("/seed.json");
    if (in == null) throw new IllegalStateException("seed.json missing from the classpath");
    return load(in);
  }

  public static Store load(Path file) throws IOException {
    try (InputStream in = Files.newInputStream(file)) {
      return load(in);
    }
  }

  public static Store load(InputStream in) {
    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      Store store = seedGson().fromJson(reader, Store.class);
      store.afterLoad();
      return store;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private void afterLoad() {
    tokens = new ArrayList<>();
    resets = new ArrayList<>();
    logs = new LinkedHashMap<>();
    sequences = new IdentityHashMap<>();
    clock = Clock.system(ZONE);
    for (User u : users) {
      if (u.password != null) {
        u.passwordHash = hashPassword(u.password);
        u.password = null;
      }
    }
  }

  /** The object whose monitor guards the store (the router takes it for every request). */
  public Object lock() {
    return this;
  }

  public Clock clock() {
    return clock;
  }

  public void setClock(Clock clock) {
    this.clock = clock.withZone(ZONE);
  }

  /** The server's time in Japan. */
  public LocalDateTime now() {
    return LocalDateTime.now(clock);
  }

  public LocalDate today() {
    return LocalDate.now(clock);
  }

  public long nowMillis() {
    return clock.millis();
  }

  /** The next free id of a list (one sequence per list, starting above the seeded ids). */
  public <T extends Entity> long nextId(List<T> list) {
    long max = 0;
    for (T e : list) max = Math.max(max, e.id);
    long next = Math.max(max, sequences.getOrDefault(list, 0L)) + 1;
    sequences.put(list, next);
    return next;
  }

  public static <T extends Entity> T byId(List<T> list, long id) {
    for (T e : list) if (e.id == id) return e;
    return null;
  }

  public static <T> T first(List<T> list, Predicate<? super T> p) {
    for (T e : list) if (p.test(e)) return e;
    return null;
  }

  public static <T> List<T> where(List<T> list, Predicate<? super T> p) {
    List<T> out = new ArrayList<>();
    for (T e : list) if (p.test(e)) out.add(e);
    return out;
  }

  public void log(String kind, JsonObject entry) {
    logs.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
  }

  public User user(long id) { return byId(users, id); }
  public Shop shop(long id) { return byId(shops, id); }
  public Nail nail(long id) { return byId(nails, id); }
  public Booking booking(long id) { return byId(bookings, id); }

  public User userByEmail(String email) {
    if (email == null) return null;
    String e = email.trim();
    return first(users, u -> !u.disabled && u.email != null && u.email.equalsIgnoreCase(e));
  }

  // passwords and secrets

  public String hashPassword(String password) {
    byte[] salt = new byte[8];
    random.nextBytes(salt);
    String s = HexFormat.of().formatHex(salt);
    return s + "$" + sha256(s + password);
  }

  public static boolean checkPassword(String hash, String password) {
    if (hash == null || password == null) return false;
    int d = hash.indexOf('$');
    return d > 0 && hash.substring(d + 1).equals(sha256(hash.substring(0, d) + password));
  }

  /** A random URL-safe token. */
  public String newSecret() {
    byte[] b = new byte[24];
    random.nextBytes(b);
    return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
  }

  /** A random code of the given number of digits. */
  public String newDigits(int n) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
    return sb.toString();
  }

  private static String sha256(String s) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  // lenient date parsing shared by the façades

  /** Parses "yyyy-MM-dd", "yyyy/MM/dd", "yyyy-M-d"; null for blank or unparsable text. */
  public static LocalDate parseDate(String s) {
    if (s == null || s.isBlank()) return null;
    String[] p = s.trim().split("[-/]");
    if (p.length < 3) return null;
    try {
      return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim()));
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Parses "yyyy-MM-dd H:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm"; null when unparsable. */
  public static LocalDateTime parseDateTime(String s) {
    if (s == null || s.isBlank()) return null;
    String[] dt = s.trim().split("[ T]+");
    LocalDate d = parseDate(dt[0]);
    if (d == null) return null;
    if (dt.length < 2) return d.atStartOfDay();
    String[] t = dt[1].split(":");
    try {
      return d.atTime(Integer.parseInt(t[0]), t.length > 1 ? Integer.parseInt(t[1]) : 0,
          t.length > 2 ? Integer.parseInt(t[2].substring(0, 2)) : 0);
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static final class TextAdapter<T> extends TypeAdapter<T> {
    private final java.util.function.Function<T, String> format;
    private final java.util.function.Function<String, T> parse;

    TextAdapter(java.util.function.Function<T, String> format, java.util.function.Function<String, T> parse) {
      this.format = format;
      this.parse = parse;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
      if (value == null) out.nullValue();
      else out.value(format.apply(value));
    }

    @Override
    public T read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return parse.apply(in.nextString());
    }
  }
}
