/*
 * Carries one page of items with the count of every matching row, so total can exceed the size of
 * items.
 */
package app.keys;

import java.util.List;

// 分页查询的一页数据和满足条件的总条数
public class PagedResult<T> {
    public List<T> items;
    public int total;
}
