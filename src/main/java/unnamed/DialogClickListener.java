package unnamed;

/**
 * DialogBuilder 按钮的点击
 */
public interface DialogClickListener {
    void onClick(DialogBuilder dialog, int which);
}
