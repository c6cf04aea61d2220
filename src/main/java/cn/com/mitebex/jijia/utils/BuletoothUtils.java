/*
 * Wraps a bracelet SDK in one process-wide instance that scans for a Bluetooth LE step-counting
 * band, connects to it and syncs its data. SDK callbacks (OnResult, LeScanCallback and the step
 * listener) arrive here and become messages on contectedHandler. Handling those messages updates
 * the connecting flag and the current device, and on connect it reloads and rewrites the
 * bound-device history in SharedPreferences before starting a sync. Step totals collect in
 * deviceEventList, newest first; when offline step sync finishes, getContent turns the newest one
 * into JSON for upload, and the list is cleared on success. Screens listen through four small
 * callback interfaces, each of which may be null.
 */
package cn.com.mitebex.jijia.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.entity.DeviceEntity;
import cn.com.mitebex.jijia.entity.DeviceEvent;
import cn.com.mitebex.jijia.entity.StepCountUploadEntity;
import cn.com.mitebex.jijia.model.ExerciseRecordModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.peddemo.sdk.BLEServiceOperate;
import com.yc.peddemo.sdk.BluetoothLeService;
import com.yc.peddemo.sdk.DataProcessing;
import com.yc.peddemo.sdk.DeviceScanInterfacer;
import com.yc.peddemo.sdk.ICallback;
import com.yc.peddemo.sdk.ICallbackStatus;
import com.yc.peddemo.sdk.StepChangeListener;
import com.yc.peddemo.sdk.UTESQLOperate;
import com.yc.peddemo.sdk.WriteCommandToBLE;
import com.yc.peddemo.utils.GlobalVariable;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the scan listener and the result callback for the SDK; initBracelet registers this
 * instance for both.
 */
public class BuletoothUtils implements DeviceScanInterfacer, ICallback {

	/*
	 * 所用其它的类
	 */
	//扫描状态显示
	public interface IUIOperate {
		/**
		 * Called once for each device found while scanning, with its signal strength.
		 */
		public void updateUI(BluetoothDevice device, int rssi);

		/**
		 * Called with false when a scan starts and with true when it stops, whether by the timeout
		 * or by request.
		 */
		public void updateUI(boolean enable);
	}
	//开启蓝牙权限
	public interface IStartForRs{
		/**
		 * Called by initBracelet when BLE 4.0 is supported but Bluetooth is switched off.
		 */
		public void startForResult();
	}
	//关闭
	public interface IFinish{
		/**
		 * Called by initBracelet when the phone does not support BLE 4.0.
		 */
		public void finishUI();
	}
	//连接状态
	public interface IStatus{
		/**
		 * Receives true once CONNECTED_MSG has been handled and false once DISCONNECT_MSG has been
		 * handled, on contectedHandler's thread.
		 */
		public void updateStatue(boolean status);
	}
	//开启蓝牙标识
	public static final int REQUEST_ENABLE_BT = 1;

	/*
	 * 成员变量
	 */
	//步数更新
	private final int UPDATE_STEP_UI_MSG = 0;
	/**
	 * Both handlers are created with no Looper argument, so they run on the thread that first
	 * built the instance; mHandler only times the automatic scan stop.
	 */
	private Handler mHandler, contectedHandler;
	/**
	 * Kept for the instance's lifetime; only the context from the first getInstance call is ever
	 * stored.
	 */
	private Context mContext;

	/*
	 * 指向自己本身
	 */
	private static BuletoothUtils utils;


	/*
	 * UTE的成员变量
	 */
	private UTESQLOperate mySQLOperate;
	private BluetoothLeService mBluetoothLeService;
	private BLEServiceOperate mBLEServiceOperate;
	private DataProcessing mDataProcessing;
	private WriteCommandToBLE mWriteCommand;
	/**
	 * SDK settings preferences (GlobalVariable.SettingSP); besides the history list, this code
	 * reads "ble_connected" and "last_connect_device_address" from it.
	 */
	private SharedPreferences sp;
    private SharedPreferences.Editor editor;
	/**启动蓝牙*/
	IStartForRs iStartForRs;
	/**扫描状态显示*/
	IUIOperate iUiOperate;
	/**关闭*/
	IFinish iFinish;
	/**连接状态*/
	IStatus iStatus;
	/**
	 * Device being connected or currently connected; set by connect or getLastDevice, cleared by
	 * disconnect or DISCONNECT_MSG.
	 */
	DeviceEntity device;

	/**
	 * Preference key under which the history is stored as a JSON array of DeviceEntity.
	 */
	private static final String HISTORYLIST= "history_list";


	/*
	 * 回调函数
	 */
   //计步变化回调
	private StepChangeListener mOnStepChangeListener = new StepChangeListener() {

		// Each report is prepended, so index 0 always holds the latest totals; the list keeps
		// growing until an upload succeeds. The message sent is handled as a no-op.
		@Override
		public void onStepChange(int totalStep, float totalDistance,
								 int totalCalories) {
			DeviceEvent deviceEvent = new DeviceEvent();
			deviceEvent.step = totalStep;
			deviceEvent.distance = totalDistance;
			deviceEvent.calories = totalCalories;
			deviceEventList.add(0, deviceEvent);
			contectedHandler.sendEmptyMessage(UPDATE_STEP_UI_MSG);
		}
	};

	//断开连接
	private final int DISCONNECT_MSG = 0x12;
	//已连接
	private final int CONNECTED_MSG = 0x13;
	//心率同步完成
	private final int RATE_SYNC_FINISH_MSG = 0x15;




	private boolean mScanning;
	//扫描时间
	private final long SCAN_PERIOD = 60000;

	/*********************************************私有变量**********************************************/
	//设备列表
	List<DeviceEntity> deviceList = new ArrayList<>();
	//计步汇总
	List<DeviceEvent> deviceEventList = new ArrayList<>();
	//连接状态
	boolean connecting = false;


	/**
	 * True from connect or getLastDevice until the SDK reports connected or disconnected.
	 */
	public boolean isConnecting() {
		return connecting;
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public DeviceEntity getDevice() {
		return device;
	}

	public void setDevice(DeviceEntity device) {
		this.device = device;
	}

	/**
	 * Returns the live list, so callers see later additions and the clear that follows an upload.
	 */
	public List<DeviceEvent> getDeviceEventList() {
		return deviceEventList;
	}

	public void setDeviceEventList(List<DeviceEvent> deviceEventList) {
		this.deviceEventList = deviceEventList;
	}

	public IStatus getiStatus() {
		return iStatus;
	}

	public void setiStatus(IStatus iStatus) {
		this.iStatus = iStatus;
	}

	public IStartForRs getiStartForRs() {
		return iStartForRs;
	}

	public void setiStartForRs(IStartForRs iStartForRs) {
		this.iStartForRs = iStartForRs;
	}

	public IUIOperate getiUiOperate() {
		return iUiOperate;
	}

	public void setiUiOperate(IUIOperate iUiOperate) {
		this.iUiOperate = iUiOperate;
	}
	public IFinish getiFinish() {
		return iFinish;
	}

	public void setiFinish(IFinish iFinish) {
		this.iFinish = iFinish;
	}

	/**************************************************************************************************/
	/*****************************************对外接口*************************************************/
	public static BuletoothUtils getInstance(Context context) {
		// Created on first call; later calls return the same object and ignore their context.
		if (utils == null) {
			utils = new BuletoothUtils(context);
		}
		return utils;
	}
	/*****************************************************************************************************/

	//初始化
	private BuletoothUtils(Context mContext) {
		this.mContext = mContext;
		initBracelet();
	}

	//初始化
	private void initBracelet() {
		contectedHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case UPDATE_STEP_UI_MSG:
						break;

					case DISCONNECT_MSG:
						connecting = false;
						if(iStatus!=null){
							iStatus.updateStatue(false);
						}
						// Cleared so that a later saveHistory does not put the old device back at
						// the front of the history.
						device = null;
						break;

					case CONNECTED_MSG:
						connecting = false;
						getHistory();
						saveHistory();
						// syncData waits one second on its own thread, so iStatus below is told
						// about the connection before the sync command is sent.
						syncData();
						//回调通知连接
						if(iStatus!=null){
							iStatus.updateStatue(true);
						}
						break;

					case RATE_SYNC_FINISH_MSG:
						break;
				}
			}
		};

		mHandler = new Handler();
		sp = mContext.getSharedPreferences(GlobalVariable.SettingSP,
				Context.MODE_PRIVATE);
		editor = sp.edit();
		mySQLOperate = new UTESQLOperate(mContext);
		mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
		mBluetoothLeService = mBLEServiceOperate.getBleService();
		// Routes SDK status and raw data results to OnResult and OnDataResult.
		mBluetoothLeService.setICallback(this);
		mDataProcessing = DataProcessing.getInstance(mContext);
		mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);
		mWriteCommand = new WriteCommandToBLE(mContext);
		// Without BLE 4.0 support this returns before the scan listener is registered, so
		// LeScanCallback never fires.
		if (!mBLEServiceOperate.isSupportBle4_0()) {
			Toast.makeText(mContext, "Device does not support Bluetooth4.0",Toast.LENGTH_SHORT).show();
			if(iFinish!=null){
				iFinish.finishUI();
			}
			return;
		} else {
			if (!mBLEServiceOperate.isBleEnabled()) {
				if(iStartForRs!=null){
					iStartForRs.startForResult();
				}
			}
		}
		mBLEServiceOperate.setDeviceScanListener(this);
	}

	/**
	 *
	 * @param enable true 开始扫描, false 停止扫描
	 */
	public void scanLeDevice(final boolean enable) {
		// Starting a scan also schedules an automatic stop after SCAN_PERIOD (60 000 ms), which
		// tells iUiOperate the scan has ended.
		if (enable) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mScanning = false;
					mBLEServiceOperate.stopLeScan();
					if(iUiOperate!=null){
						iUiOperate.updateUI(true);
					}
				}
			}, SCAN_PERIOD);
			mScanning = true;
			mBLEServiceOperate.startLeScan();
			if(iUiOperate!=null){
				iUiOperate.updateUI(false);
			}
		} else {
			mScanning = false;
			mBLEServiceOperate.stopLeScan();
			if(iUiOperate!=null){
				iUiOperate.updateUI(true);
			}
		}
	}

	/*
	 * 信息回调
	 */
	@Override
	public void OnResult(boolean isSuccess, int status) {
		// Only connection changes, offline rate sync and offline step sync do any work; every
		// other status is ignored.
		if (status == ICallbackStatus.OFFLINE_STEP_SYNC_OK) {
			System.out.println("离线步数同步完成");
			// Uploads only when at least one step event has arrived. On success the list is
			// cleared so the same totals are not sent again; on error it is kept and retried after
			// the next sync.
			if(deviceEventList.size()>0){
				ExerciseRecordModel recordModel = new ExerciseRecordModel(mContext);
				try {
					recordModel.uploadSteps("bracelet",getContent(), new Callback.CommonCallback<BaseEntity>() {

						@Override
						public void onSuccess(BaseEntity baseEntity) {
							deviceEventList.clear();
						}

						@Override
						public void onError(Throwable throwable, boolean b) {

						}

						@Override
						public void onCancelled(Callback.CancelledException e) {

						}

						@Override
						public void onFinished() {

						}
					});
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else if (status == ICallbackStatus.GET_SPORT_STATUS_OK) {
			System.out.println("获取运动状态(计步或睡眠)操作完成");
		} else if (status == ICallbackStatus.SYNC_TIME_OK) {
		} else if (status == ICallbackStatus.GET_BLE_VERSION_OK) {
		} else if (status == ICallbackStatus.DISCONNECT_STATUS) {
			// Handed to contectedHandler so the state changes and the iStatus calls run on that
			// handler's thread.
			contectedHandler.sendEmptyMessage(DISCONNECT_MSG);
		} else if (status == ICallbackStatus.CONNECTED_STATUS) {
			contectedHandler.sendEmptyMessage(CONNECTED_MSG);
		} else if (status == ICallbackStatus.DISCOVERY_DEVICE_SHAKE) {
		} else if (status == ICallbackStatus.OFFLINE_RATE_SYNC_OK) {
			contectedHandler.sendEmptyMessage(RATE_SYNC_FINISH_MSG);
		} else if (status == ICallbackStatus.SET_METRICE_OK) {
		} else if (status == ICallbackStatus.SET_METRICE_OK) {
		} else if (status == ICallbackStatus.SET_FIRST_ALARM_CLOCK_OK) {
		} else if (status == ICallbackStatus.SET_SECOND_ALARM_CLOCK_OK) {
		} else if (status == ICallbackStatus.SET_THIRD_ALARM_CLOCK_OK) {
		}
	}

	@Override
	public void OnDataResult(boolean isSuccess, int status, byte[] data) {
		// Logs the raw payload as uppercase hex, two digits per byte; for example, bytes 0x0A and
		// 0xFF log as "0AFF".
		if (data == null || data.length <= 0)
			return;

		final StringBuilder stringBuilder = new StringBuilder(data.length);
		for (byte byteChar : data)
			stringBuilder.append(String.format("%02X", byteChar));
		Log.i("testChannel", "BLE---->APK data =" + stringBuilder.toString());
	}

	@Override
	public void LeScanCallback(BluetoothDevice device, int rssi) {
		if(iUiOperate!=null){
			iUiOperate.updateUI(device,rssi);
		}
	}

	/**
	 * Waits one second on a new thread, then sends the sync command only if the SDK preferences
	 * mark the band as connected; the results come back through the step listener and OnResult.
	 */
	public void syncData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (sp.getBoolean("ble_connected", false)) {
					// 同步数据
					mWriteCommand.syncAllStepData();
					System.out.println("设备在线");
				} else {
					System.out.println("设备不在线");
				}
			}
		}).start();
	}


	/**
	 * Returns "" when there are no events; otherwise a JSON array with one entry built from the
	 * newest event only.
	 */
	public String getContent() throws RemoteException {
		if(deviceEventList.size()<=0){
			return "";
		}
		//离线步数
		StepCountUploadEntity uploadEntity = new StepCountUploadEntity();
		uploadEntity.setCalorie(Float.toString(deviceEventList.get(0).calories));
		// Distance is multiplied by 1000; for example, 1.25 becomes "1250.0". Start date is
		// today's date as yyyy-MM-dd.
		uploadEntity.setDistance(Float.toString(deviceEventList.get(0).distance*1000));
		uploadEntity.setStartdate(DateUtils.getStringToday("yyyy-MM-dd"));
		uploadEntity.setStep(Integer.toString(deviceEventList.get(0).step));
		uploadEntity.setTotaltimes("0");
		List<StepCountUploadEntity> uploadEntities = new ArrayList<>();
		uploadEntities.add(uploadEntity);

		return new Gson().toJson(uploadEntities);
	}


	//保存绑定历史
	private void saveHistory(){
		// Overwrites the stored history with the in-memory deviceList, which is loaded by
		// getHistory or updateHistory (CONNECTED_MSG calls getHistory first). One entry with the
		// current address is dropped and a fresh copy is put first, so the list runs most recent
		// first. If device is null, the list is saved without changes.
		DeviceEntity oldEntity = null;
		//从缓存里获取
		for(DeviceEntity deviceEntity:deviceList){
			if(device!=null&&deviceEntity.getAddress().equals(device.getAddress())){
				oldEntity = deviceEntity;
			}
		}
		//缓存里删除
		if(oldEntity!=null){
			deviceList.remove(oldEntity);
		}
		//当前连接
		if(device!=null){
			DeviceEntity deviceEntity = new DeviceEntity();
			deviceEntity.setAddress(device.getAddress());
			deviceEntity.setName(device.getName());
			deviceList.add(0,deviceEntity);
		}
		//保存
		editor.putString(HISTORYLIST, new Gson().toJson(deviceList));
		// commit writes synchronously before returning.
		editor.commit();
	}

	//获取历史
	public List<DeviceEntity> getHistory(){
		// If nothing is stored, deviceList is returned unchanged; otherwise it is replaced by the
		// stored list. The live list is returned, not a copy.
		String historyList = sp.getString(HISTORYLIST,"");
		if(!TextUtils.isEmpty(historyList)){
			deviceList.clear();
			List<DeviceEntity> deviceEntityList = new Gson().fromJson(historyList,new TypeToken< List<DeviceEntity>>() {
			}.getType());
			deviceList.addAll(deviceEntityList);
		}
		return deviceList;
	}



	//从历史获取一个并删除
	public void updateHistory(String address){
		// Removes the given address from the stored history and rewrites it. Because saveHistory
		// puts the current device back at the front, removing the current device's address leaves
		// it in the history.
		String historyList = sp.getString(HISTORYLIST,"");
		if(!TextUtils.isEmpty(historyList)){
			deviceList.clear();
			List<DeviceEntity> deviceEntityList = new Gson().fromJson(historyList,new TypeToken< List<DeviceEntity>>() {
			}.getType());
			// This local variable hides the device field; the field is left unchanged here.
			DeviceEntity device = getDevice(deviceEntityList, address);
			if(device!=null){
				deviceEntityList.remove(device);
			}
			deviceList.addAll(deviceEntityList);
			saveHistory();
		}

	}

	//历史里获取设备信息
	private DeviceEntity getDevice(List<DeviceEntity> deviceEntityList,String address){
		// Returns the first entry whose address matches, or null if none does.
		for(int i=0;i<deviceEntityList.size();i++){
			if(deviceEntityList.get(i).getAddress().equals(address)){
				return deviceEntityList.get(i);
			}
		}
		return null;
	}

	//断开连接
	public void disconnect(){
		// The device is cleared at once; connecting is reset and iStatus is told only when the SDK
		// later reports DISCONNECT_STATUS.
		device = null;
		mBLEServiceOperate.disConnect();
	}


	//连接设备
	public void connect(DeviceEntity deviceEntity){
		connecting = true;
		this.device = deviceEntity;
		mBLEServiceOperate.connect(deviceEntity.getAddress());
	}

	//连接上一次连接的设备
	public void getLastDevice(){
		// The device field is set only if the saved address appears in the history, and a
		// connection is tried only when the history is not empty; otherwise connecting stays true
		// with no attempt made.
		connecting = true;
		String address = sp.getString("last_connect_device_address","");
		getHistory();
		if(deviceList.size()>0){
			for(DeviceEntity deviceEntity:deviceList){
				if(deviceEntity.getAddress().equals(address)){
					device = deviceEntity;
				}
			}
			mBLEServiceOperate.connect(address);
		}
	}

	//解除绑定
	public void unBindService(){
		mBLEServiceOperate.unBindService();
	}

}
