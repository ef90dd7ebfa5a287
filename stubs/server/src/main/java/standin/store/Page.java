package standin.store;

import java.util.List;

/** One page of a list (pages count from 1). */
public final class Page<T> {
  public final List<T> items;
  public final int currentPage;
  public final int lastPage;
  public final int perPage;
  public final int total;

  private Page(List<T> items, int currentPage, int lastPage, int perPage, int total) {
    this.items = items;
    this.currentPage = currentPage;
    this.lastPage = lastPage;
    this.perPage = perPage;
    this.total = total;
  }

  public static <T> Page<T> of(List<T> all, int page, int perPage) {
    int size = Math.max(perPage, 1);
    int p = Math.max(page, 1);
    int last = Math.max(1, (all.size() + size - 1) / size);
    int from = Math.min((p - 1) * size, all.size());
    int to = Math.min(from + size, all.size());
    return new Page<>(all.subList(from, to), p, last, size, all.size());
  }

  /** 1-based index of the first item, or 0 when the page is empty. */
  public int from() {
    return items.isEmpty() ? 0 : (currentPage - 1) * perPage + 1;
  }

  public int to() {
    return items.isEmpty() ? 0 : from() + items.size() - 1;
  }
}
