package app.db;

// 下载/保存文件表的数据访问接口，实现见 androidx.appcompat.widget.i_2
public interface AppDao {
}
