/*
 * Reports shakes from the accelerometer. The constructor registers the detector at game rate, and
 * each sensor event is used only if at least 70 ms have passed since the last one used. The change
 * in acceleration since that reading, scaled by the elapsed time, is compared with a threshold
 * before the listener is called. stop unregisters the detector and start registers it again.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private Context mContext;

    //传感器管理器
    private SensorManager sensorManager;
    //传感器
    private Sensor sensor;
    // 两次检测的时间间隔
    private static final int UPDATE_INTERVAL_TIME = 70;
    // 速度阈值，当摇晃速度达到这值后产生作用
    private static final float SPEED_THRESHOLD = 3000;
    // 上次检测时间
    private long lastUpdateTime;
    // 上一次检测时的加速度
    private float lastX;
    private float lastY;
    private float lastZ;

    private OnShakeListener listener;

    public ShakeDetector(Context context) {
        mContext = context;
        // Registration happens here, so sensor events can arrive before setListener is called.
        start();
    }

    /**
     * 开始检测
     */
    public void start() {
        // 获得传感器管理器
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 获得加速度传感器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        //加速度传感器不为空
        if (sensor != null) {
            // 注册传感器
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 停止检测
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public interface OnShakeListener {

        void onShake();

    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        long currentTime = System.currentTimeMillis();

        long diffTime = (currentTime - lastUpdateTime);
        // Events closer than 70 ms to the last accepted one are dropped without updating the
        // stored readings, so each delta spans at least that interval.
        if (diffTime < UPDATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentTime;
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Example: a change of (3, 4, 0) over 100 ms gives 5 / 100 * 10000 = 500, below 3000,
        // while a change of magnitude 25 over 80 ms gives 3125 and triggers a shake. The first
        // event divides by the time since the epoch, so its speed is near zero.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
        // 达到速度阀值，发出提示
        if (speed >= SPEED_THRESHOLD) {
            listener.onShake();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //当传感器精度改变时执行该方法
    }

}
