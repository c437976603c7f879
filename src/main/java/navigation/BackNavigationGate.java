package navigation;

// 页面或其中的 Fragment 决定此刻是否允许返回
public interface BackNavigationGate {
    boolean canNavigateBack();
}
