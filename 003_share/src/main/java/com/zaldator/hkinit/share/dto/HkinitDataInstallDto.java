/*
 * Holds one data-install item: its name, a mess string, a numeric step, an install type, an
 * optional app id and a flag telling whether the item may be skipped. The four constructors fill
 * the same fields and differ only in whether the skip flag and the app id are given. Setters let
 * every field be changed after construction.
 */
package com.zaldator.hkinit.share.dto;

public class HkinitDataInstallDto {

    private String name;
    private String mess;
    /**
     * A double, so a value such as 17.5 can order an item between two whole steps.
     */
    private double step;
    private String type;

    /**
     * Only the constructors that take this argument assign it, so instances built with the other
     * two keep it null.
     */
    private String triggerApp;

    /**
     * The constructors without a boolean argument set this to true, so an item is skippable unless
     * false is passed.
     */
    private boolean canSkip;


    public HkinitDataInstallDto(String name, String mess, double step, String type) {
        this.name = name;
        this.setMess(mess);
        this.step = step;
        this.type = type;
        this.canSkip =true;
    }


    public HkinitDataInstallDto(String name, String mess, double step, String type, boolean canSkip) {
        this.name = name;
        this.setMess(mess);
        this.step = step;
        this.type = type;
        this.canSkip = canSkip;
    }

    public HkinitDataInstallDto(String name, String mess, double step, String type, String triggerApp) {
        this.name = name;
        this.setMess(mess);
        this.step = step;
        this.type = type;
        this.triggerApp = triggerApp;
        this.canSkip =true;
    }


    public HkinitDataInstallDto(String name, String mess, double step, String type, boolean canSkip, String triggerApp) {
        this.name = name;
        this.setMess(mess);
        this.step = step;
        this.type = type;
        this.triggerApp = triggerApp;
        this.canSkip = canSkip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTriggerApp() {
        return triggerApp;
    }

    public void setTriggerApp(String triggerApp) {
        this.triggerApp = triggerApp;
    }



    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public boolean isCanSkip() {
        return canSkip;
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }
}
