package standin.store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import standin.store.DomainException.Kind;

/** The nail catalogue: filters, sorting, similar designs and favourites. Shared by both façades. */
public final class Catalog {
  /** Sort orders of nail lists. */
  public enum Sort { NEWEST, POPULAR, RANK, PRICE_ASC, PRICE_DESC }

  /** A catalogue query; null or empty fields do not filter. Lists are OR inside, AND across. */
  public static final class Filter {
    public Integer hfSection;
    public List<Long> parts = new ArrayList<>();
    public List<Long> tags = new ArrayList<>();
    public List<Long> scenes = new ArrayList<>();
    public List<Long> designs = new ArrayList<>();
    public List<Long> genres = new ArrayList<>();
    public List<Long> colors = new ArrayList<>();
    public List<Long> campaigns = new ArrayList<>();
    /** Photo code: prefix match. */
    public String photoCd;
    /** Matches the description, tag, design, genre, colour or scene names. */
    public String keyword;
    /** Tax-included price range, yen. */
    public Long minPrice;
    public Long maxPrice;
    public boolean couponOnly;
    public Sort sort = Sort.NEWEST;
  }

  private final Store store;

  public Catalog(Store store) {
    this.store = store;
  }

  /** A visible nail by id; NOT_FOUND otherwise. */
  public Nail nail(long id) {
    Nail n = store.nail(id);
    if (n == null || n.disabled) throw new DomainException(Kind.NOT_FOUND, "デザインが見つかりません。");
    return n;
  }

  public Nail nailByPhotoCd(long photoCd) {
    Nail n = Store.first(store.nails, x -> x.photoCd == photoCd && !x.disabled);
    if (n == null) throw new DomainException(Kind.NOT_FOUND, "デザインが見つかりません。");
    return n;
  }

  public List<Nail> search(Filter f) {
    List<Nail> out = new ArrayList<>();
    for (Nail n : store.nails) {
      if (n.disabled) continue;
      if (f.hfSection != null && n.hfSection != f.hfSection) continue;
      if (!f.parts.isEmpty() && !f.parts.contains((long) n.hfSection)) continue;
      if (!any(f.tags, n.tagIds) || !any(f.scenes, n.sceneIds) || !any(f.designs, n.designIds)
          || !any(f.genres, n.genreIds) || !any(f.colors, n.colorIds) || !any(f.campaigns, n.campaignIds)) continue;
      if (f.photoCd != null && !f.photoCd.isBlank() && !String.valueOf(n.photoCd).startsWith(f.photoCd.trim())) continue;
      if (f.minPrice != null && n.taxedPrice() < f.minPrice) continue;
      if (f.maxPrice != null && n.taxedPrice() > f.maxPrice) continue;
      if (f.couponOnly && n.couponType == 0) continue;
      if (f.keyword != null && !f.keyword.isBlank() && !matches(n, f.keyword.trim())) continue;
      out.add(n);
    }
    out.sort(comparator(f.sort));
    return out;
  }

  public static Comparator<Nail> comparator(Sort sort) {
    Comparator<Nail> newest = Comparator.comparing((Nail n) -> n.createdAt, Comparator.nullsLast(Comparator.reverseOrder()))
        .thenComparing(n -> -n.id);
    switch (sort) {
      case POPULAR: return Comparator.comparingInt((Nail n) -> -n.favoriteCount).thenComparingInt(n -> n.rank).thenComparing(newest);
      case RANK: return Comparator.comparingInt((Nail n) -> n.rank).thenComparing(newest);
      case PRICE_ASC: return Comparator.comparingLong((Nail n) -> n.priceNoTax).thenComparing(newest);
      case PRICE_DESC: return Comparator.comparingLong((Nail n) -> -n.priceNoTax).thenComparing(newest);
      default: return newest;
    }
  }

  /** Designs like this one: same section, most shared tags, designs, colours, genres and scenes. */
  public List<Nail> similar(Nail base) {
    List<Nail> out = new ArrayList<>();
    for (Nail n : store.nails) if (!n.disabled && n.id != base.id && n.hfSection == base.hfSection) out.add(n);
    out.sort(Comparator.comparingInt((Nail n) -> -shared(base, n)).thenComparingInt(n -> n.rank).thenComparingLong(n -> n.id));
    return out;
  }

  private static int shared(Nail a, Nail b) {
    return common(a.tagIds, b.tagIds) + common(a.designIds, b.designIds) + common(a.colorIds, b.colorIds)
        + common(a.genreIds, b.genreIds) + common(a.sceneIds, b.sceneIds);
  }

  private static int common(List<Long> a, List<Long> b) {
    int n = 0;
    for (Long x : a) if (b.contains(x)) n++;
    return n;
  }

  private static boolean any(List<Long> wanted, List<Long> have) {
    if (wanted.isEmpty()) return true;
    for (Long w : wanted) if (have.contains(w)) return true;
    return false;
  }

  private boolean matches(Nail n, String kw) {
    if (n.description != null && n.description.contains(kw)) return true;
    if (String.valueOf(n.photoCd).equals(kw)) return true;
    for (Tag t : store.tags) if (n.tagIds.contains(t.id) && t.name.contains(kw)) return true;
    for (Scene s : store.scenes) if (n.sceneIds.contains(s.id) && s.name.contains(kw)) return true;
    for (List<Master> list : List.of(store.designs, store.genres, store.colors)) {
      for (Master m : list) {
        if (m.name.contains(kw) && (n.designIds.contains(m.id) && list == store.designs
            || n.genreIds.contains(m.id) && list == store.genres || n.colorIds.contains(m.id) && list == store.colors)) return true;
      }
    }
    return false;
  }

  // favourites

  public Favorite favorite(Long userId, long nailId) {
    if (userId == null) return null;
    return Store.first(store.favorites, f -> f.userId == userId && f.nailId == nailId && !f.disabled);
  }

  public boolean isFavorite(Long userId, long nailId) {
    return favorite(userId, nailId) != null;
  }

  /** Sets or clears a favourite (idempotent) and keeps the nail's count. */
  public void setFavorite(long userId, long nailId, boolean on) {
    Nail n = nail(nailId);
    Favorite f = favorite(userId, nailId);
    if (on && f == null) {
      f = new Favorite();
      f.userId = userId;
      f.nailId = nailId;
      f.createdAt = store.now();
      store.favorites.add(f);
      n.favoriteCount++;
    } else if (!on && f != null) {
      store.favorites.remove(f);
      n.favoriteCount = Math.max(0, n.favoriteCount - 1);
    }
  }

  /** Flips a favourite; true when it is now set. */
  public boolean toggleFavorite(long userId, long nailId) {
    boolean on = !isFavorite(userId, nailId);
    setFavorite(userId, nailId, on);
    return on;
  }

  /** The user's favourites, by time favourited or by price. */
  public List<Favorite> favorites(long userId, Integer hfSection, boolean byPrice, boolean ascending) {
    List<Favorite> out = new ArrayList<>();
    for (Favorite f : store.favorites) {
      if (f.userId != userId || f.disabled) continue;
      Nail n = store.nail(f.nailId);
      if (n == null || n.disabled || (hfSection != null && n.hfSection != hfSection)) continue;
      out.add(f);
    }
    Comparator<Favorite> c = byPrice
        ? Comparator.comparingLong((Favorite f) -> store.nail(f.nailId).priceNoTax)
        : Comparator.comparing((Favorite f) -> f.createdAt, Comparator.nullsFirst(Comparator.naturalOrder()));
    c = c.thenComparingLong(f -> f.nailId);
    out.sort(ascending ? c : c.reversed());
    return out;
  }
}
