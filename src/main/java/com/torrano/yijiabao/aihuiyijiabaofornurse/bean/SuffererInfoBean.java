/*
 * Holds a patient-info response: a result code, a message and a list of patient records. Each
 * DataBean record carries hospital, bed, staff, device and state fields plus a selection flag. A
 * record can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same sequence, because a Parcel is read back by position.
 * reserveDate is neither written nor read, so it is null after a round trip.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 病人信息bean
 */
public class SuffererInfoBean {
    /**
     * Only the outer response has these fields; it is not Parcelable, so only DataBean entries can
     * go into a Bundle.
     */
    private int result;
    private String msg;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, which is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The only declared constructor reads from a Parcel, so Java supplies no no-argument
     * constructor for this class.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String hospitalBed;
        private String name;
        private int age;
        private String nursing;
        private String foodType;
        private String hospNo;
        private String hospDate;
        /**
         * Typed as Object and left out of parcelling, so any value set here does not survive being
         * parcelled.
         */
        private Object reserveDate;
        private String doctor;
        private String sex;
        private String nurse;
        private String departName;
        private int consumerId;
        private String suffererNo;
        private int suffererId;
        private String diagnosis;
        private String deviceinfoId;
        private String mac;
        private int runState;
        private String stateName;
        /**
         * Kept as text, the same form StateNameAdapter.setStateId accepts.
         */
        private String stateId;
        private String hospitalName;

        /**
         * Reads the 22 data fields in the exact order writeToParcel writes them, then the selected
         * byte; any mismatch shifts every later value.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            hospitalBed = in.readString();
            name = in.readString();
            age = in.readInt();
            nursing = in.readString();
            foodType = in.readString();
            hospNo = in.readString();
            hospDate = in.readString();
            doctor = in.readString();
            sex = in.readString();
            nurse = in.readString();
            departName = in.readString();
            consumerId = in.readInt();
            suffererNo = in.readString();
            suffererId = in.readInt();
            diagnosis = in.readString();
            deviceinfoId = in.readString();
            mac = in.readString();
            runState = in.readInt();
            stateName = in.readString();
            stateId = in.readString();
            hospitalName = in.readString();
            // Any nonzero byte reads as true, and the writer only ever stores 1 or 0.
            selected = in.readByte() != 0;
        }

        /**
         * The Parcelable mechanism uses this static CREATOR field to rebuild instances; newArray
         * returns an array whose slots start as null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHospitalBed() {
            return hospitalBed;
        }

        public void setHospitalBed(String hospitalBed) {
            this.hospitalBed = hospitalBed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getNursing() {
            return nursing;
        }

        public void setNursing(String nursing) {
            this.nursing = nursing;
        }

        public String getFoodType() {
            return foodType;
        }

        public void setFoodType(String foodType) {
            this.foodType = foodType;
        }

        public String getHospNo() {
            return hospNo;
        }

        public void setHospNo(String hospNo) {
            this.hospNo = hospNo;
        }

        public String getHospDate() {
            return hospDate;
        }

        public void setHospDate(String hospDate) {
            this.hospDate = hospDate;
        }

        public Object getReserveDate() {
            return reserveDate;
        }

        public void setReserveDate(Object reserveDate) {
            this.reserveDate = reserveDate;
        }

        public String getDoctor() {
            return doctor;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNurse() {
            return nurse;
        }

        public void setNurse(String nurse) {
            this.nurse = nurse;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public int getConsumerId() {
            return consumerId;
        }

        public void setConsumerId(int consumerId) {
            this.consumerId = consumerId;
        }

        public String getSuffererNo() {
            return suffererNo;
        }

        public void setSuffererNo(String suffererNo) {
            this.suffererNo = suffererNo;
        }

        public int getSuffererId() {
            return suffererId;
        }

        public void setSuffererId(int suffererId) {
            this.suffererId = suffererId;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getDeviceinfoId() {
            return deviceinfoId;
        }

        public void setDeviceinfoId(String deviceinfoId) {
            this.deviceinfoId = deviceinfoId;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getRunState() {
            return runState;
        }

        public void setRunState(int runState) {
            this.runState = runState;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * A selection flag that carries no server data; it is still parcelled as the last byte, so
         * it survives a round trip.
         */
        private boolean selected;

        @Override
        public int describeContents() {
            // A return of 0 means the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // To add a field, put the write here and the matching read in the constructor at the
            // same position. For example, writing an extra string before age without reading it
            // would make readInt for age consume that string's data.
            parcel.writeInt(id);
            parcel.writeString(hospitalBed);
            parcel.writeString(name);
            parcel.writeInt(age);
            parcel.writeString(nursing);
            parcel.writeString(foodType);
            parcel.writeString(hospNo);
            parcel.writeString(hospDate);
            parcel.writeString(doctor);
            parcel.writeString(sex);
            parcel.writeString(nurse);
            parcel.writeString(departName);
            parcel.writeInt(consumerId);
            parcel.writeString(suffererNo);
            parcel.writeInt(suffererId);
            parcel.writeString(diagnosis);
            parcel.writeString(deviceinfoId);
            parcel.writeString(mac);
            parcel.writeInt(runState);
            parcel.writeString(stateName);
            parcel.writeString(stateId);
            parcel.writeString(hospitalName);
            // The boolean is stored as one byte because it is read back with readByte.
            parcel.writeByte((byte) (selected ? 1 : 0));
        }
    }
}
