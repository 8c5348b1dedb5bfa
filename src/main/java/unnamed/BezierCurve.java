package unnamed;

/**
 * 此为贝塞尔曲线二维坐标运算法则所需抽象出的接口类，需要传入不同的参数返回横纵坐标轨迹。
 */
public interface BezierCurve {
    /**
     * 横向坐标映射系数
     *
     * @param start 起始点横坐标
     * @param c1    横坐标控制点
     * @param c2    横坐标控制点
     * @param end   结束点横坐标
     * @return 横向坐标映射结果
     */
    double bezierX(double start, double c1, double c2, double end);

    /**
     * 纵向坐标映射系数
     *
     * @param start 起始点纵坐标
     * @param c1    纵坐标控制点
     * @param c2    纵坐标控制点
     * @param end   结束点纵坐标
     * @return 纵向坐标映射结果
     */
    double bezierY(double start, double c1, double c2, double end);
}
