/*
 * Defines the catalogue of data-install items as shared static constants: two install-type
 * strings, four app identifiers, and one HkinitDataInstallDto per item. Each item carries its
 * name, a second string stored as mess, a numeric step, its install type, a skip flag and an
 * optional app id. All descriptors are built once when the class loads, and the DataInstallDtos
 * array gathers them in a fixed order for callers to walk. Every descriptor's type is ExcelInstall
 * or ObjectInstall, and every triggerApp that is set is one of the app constants declared here.
 */
package com.zaldator.hkinit.share;

import com.zaldator.hkinit.share.dto.HkinitDataInstallDto;

public class HkinitDataInstallVar {

    /**
     * These two values are the only ones passed as the type argument below, so code that branches
     * on getType() needs only these two cases.
     */
    public static final String ExcelInstall = "excel";
    public static final String ObjectInstall = "object";

    //APP
    public static final String FinaApp = "ce01_ac";
    public static final String TrdgApp = "ce01_trdg";
    public static final String TrdgacApp = "ce01_trdgac";
    public static final String PosApp = "ce01_poscore";

    public static final String EJB = "ce01_hkinit/HkinitDataInstallEJB";

    /**
     * Arguments run name, mess, step, type, then canSkip and/or triggerApp; the four-argument and
     * triggerApp-only forms set canSkip to true, so only an explicit false makes an item
     * unskippable.
     */
    public static final HkinitDataInstallDto CodeFormatSetup = new HkinitDataInstallDto("CodeFormatSetup", "autoGenCode", 0,ObjectInstall,true);
    /**
     * The explicit false here marks Department as not skippable; Role, the next boolean entry,
     * passes true, which matches the default.
     */
    public static final HkinitDataInstallDto Department = new HkinitDataInstallDto("Department", "ce01_core.lawEntity", 1,ExcelInstall,false);
    public static final HkinitDataInstallDto Currency = new HkinitDataInstallDto("Currency", "ce01_core.cur", 2,ExcelInstall,false);
    public static final HkinitDataInstallDto DailyExRate = new HkinitDataInstallDto("DailyExRate", "ce01_root.drate", 3,ExcelInstall,false);
    public static final HkinitDataInstallDto Role = new HkinitDataInstallDto("Role", "role", 4,ExcelInstall,true);
    public static final HkinitDataInstallDto RoleRight = new HkinitDataInstallDto("RoleRight", "moduleFuncSetting", 5,ObjectInstall,false);
    public static final HkinitDataInstallDto AccountNature = new HkinitDataInstallDto("AccountNature", "ce01_core.accNatureConfig", 6,ObjectInstall,false);
    public static final HkinitDataInstallDto Account = new HkinitDataInstallDto("Account", "ce01_core.account", 7,ExcelInstall,false);
    /**
     * This form takes triggerApp but no flag, so FinanceReport keeps canSkip true while being tied
     * to FinaApp.
     */
    public static final HkinitDataInstallDto FinanceReport = new HkinitDataInstallDto("FinanceReport", "ce01_ac.acreptem", 8,ObjectInstall,FinaApp);
    public static final HkinitDataInstallDto BeGlobalSetup = new HkinitDataInstallDto("BeGlobalSetup", "ce01_core.beGlobalSetting", 9,ExcelInstall);
    public static final HkinitDataInstallDto BusinessProcessConfig = new HkinitDataInstallDto("BusinessProcessConfig", "ce01_core.bsFLowTypeConfig", 10,ObjectInstall);
    public static final HkinitDataInstallDto PreferenceSetupTrade = new HkinitDataInstallDto("PreferenceSetupTrade", "ce01_trdg.tradingSetting", 11,ObjectInstall,TrdgApp);
    public static final HkinitDataInstallDto BusinessProcessSetupTrade = new HkinitDataInstallDto("BusinessProcessSetupTrade", "ce01_core.bsFlowSource", 12,ObjectInstall,TrdgApp);
    public static final HkinitDataInstallDto PhysicalStockConfiguration = new HkinitDataInstallDto("PhysicalStockConfiguration", "ce01_trdg.stockOnConf", 13,ObjectInstall,TrdgApp);
    public static final HkinitDataInstallDto AvailableQuantitySetup = new HkinitDataInstallDto("AvailableQuantitySetup", "ce01_trdg.availConf", 14,ObjectInstall,TrdgApp);
    public static final HkinitDataInstallDto PreferenceSetupFinance = new HkinitDataInstallDto("PreferenceSetupFinance", "ce01_ac.financeSetting", 15,ObjectInstall,FinaApp);
    public static final HkinitDataInstallDto BusinessProcessSetupFinance = new HkinitDataInstallDto("BusinessProcessSetupFinance", "ce01_ac.bsFlowAccSource", 16,ObjectInstall,FinaApp);
    public static final HkinitDataInstallDto VoucherConfigurationFinance = new HkinitDataInstallDto("VoucherConfigurationFinance", "ce01_ac.voucherGenerationAC", 17,ObjectInstall,FinaApp);
    /**
     * The step is a double, so fractional values such as 17.5 place an item between 17 and 18
     * without renumbering the rest.
     */
    public static final HkinitDataInstallDto VoucherConfigurationStock = new HkinitDataInstallDto("VoucherConfigurationStock", "ce01_ac.voucherGenerationSC", 17.5,ObjectInstall, TrdgacApp);
    public static final HkinitDataInstallDto EBIBuilder = new HkinitDataInstallDto("EBIBuilder", "ebiBuilder", 18,ObjectInstall);
    public static final HkinitDataInstallDto UDFMenu = new HkinitDataInstallDto("UDFMenu", "core.udfMenu", 19,ExcelInstall);
    public static final HkinitDataInstallDto GraphicalMenu = new HkinitDataInstallDto("GraphicalMenu", "core.graphicalMenu", 20,ObjectInstall);
    /**
     * GraphicalMenuCN reuses the mess string of GraphicalMenu and sits just after it at 20.1.
     */
    public static final HkinitDataInstallDto GraphicalMenuCN = new HkinitDataInstallDto("GraphicalMenuCN", "core.graphicalMenu", 20.1,ObjectInstall);
    public static final HkinitDataInstallDto Desktop = new HkinitDataInstallDto("Desktop", "desktop", 21,ExcelInstall);
    /**
     * DesktopCN has the same step, 21, as Desktop, so step values are not unique and cannot serve
     * as a key.
     */
    public static final HkinitDataInstallDto DesktopCN = new HkinitDataInstallDto("DesktopCN", "desktop", 21, ExcelInstall);
    /**
     * The name passed here is "Desktop_userOption", not the field name, so any lookup by getName()
     * must use the underscored form.
     */
    public static final HkinitDataInstallDto DesktopUserOption = new HkinitDataInstallDto("Desktop_userOption", "ce01_hkinit.desktopInUserOption", 21.5, ExcelInstall);
    public static final HkinitDataInstallDto Region = new HkinitDataInstallDto("Region", "core.region", 22,ExcelInstall,false);
    /**
     * The six-argument form sets both a false skip flag and PosApp; the following POS entries
     * through PaymentMethodSetup use the same pattern.
     */
    public static final HkinitDataInstallDto Member = new HkinitDataInstallDto("Member", "member", 23,ExcelInstall,false,PosApp);
    public static final HkinitDataInstallDto RetailPriceType = new HkinitDataInstallDto("RetailPriceType", "ce01_poscore.priceType", 24,ExcelInstall,false,PosApp);
    public static final HkinitDataInstallDto PaymentMethod = new HkinitDataInstallDto("PaymentMethod", "ce01_core.slm", 25,ExcelInstall,false,PosApp);
    public static final HkinitDataInstallDto StoredValueLedgerConfiguration = new HkinitDataInstallDto("StoredValueLedgerConfiguration", "ce01_poscore.svConf", 26,ExcelInstall,false,PosApp);
    public static final HkinitDataInstallDto POSPreferenceSetup = new HkinitDataInstallDto("POSPreferenceSetup", "ce01_poscore.manageSetting", 27,ExcelInstall,false,PosApp);
    public static final HkinitDataInstallDto PaymentMethodSetup = new HkinitDataInstallDto("PaymentMethodSetup", "ce01_poscore.poscorePm", 28,ExcelInstall,false,PosApp);
    /**
     * POSToolbar uses the triggerApp-only form, so unlike the POS entries above it stays
     * skippable.
     */
    public static final HkinitDataInstallDto POSToolbar = new HkinitDataInstallDto("POSToolbar", "ce01_posfront.posfrontFuncPos", 29,ExcelInstall,PosApp);
    public static final HkinitDataInstallDto Series = new HkinitDataInstallDto("Series", "ce01_core.series", 30,ExcelInstall);
    /**
     * Unit_a and Unit_b share one mess string and differ in step, 31 and 31.5, so Unit_b orders
     * directly after Unit_a.
     */
    public static final HkinitDataInstallDto Unit_a = new HkinitDataInstallDto("Unit_a", "ce01_trdg.unitFieldName", 31,ExcelInstall);
    public static final HkinitDataInstallDto Unit_b = new HkinitDataInstallDto("Unit_b", "ce01_trdg.unitFieldName", 31.5,ExcelInstall);
    public static final HkinitDataInstallDto Pro = new HkinitDataInstallDto("Pro", "ce01_trdg.product", 32,ExcelInstall);
    public static final HkinitDataInstallDto Cus = new HkinitDataInstallDto("Cus", "ce01_core.cus", 33,ExcelInstall);
    public static final HkinitDataInstallDto Ven = new HkinitDataInstallDto("Ven", "ce01_core.ven", 34,ExcelInstall);
    public static final HkinitDataInstallDto LocType = new HkinitDataInstallDto("LocType", "ce01_core.locType", 35,ExcelInstall);
    public static final HkinitDataInstallDto Loc = new HkinitDataInstallDto("Loc", "ce01_trdg.locFieldName", 36,ExcelInstall);
    public static final HkinitDataInstallDto Dept = new HkinitDataInstallDto("Dept", "ce01_core.dept", 37,ExcelInstall);
    public static final HkinitDataInstallDto Position = new HkinitDataInstallDto("Position", "position", 38,ExcelInstall);
    public static final HkinitDataInstallDto Employee = new HkinitDataInstallDto("Employee", "employee", 39,ExcelInstall);


    /**
     * Array order does not follow the step values: Department (step 1) precedes CodeFormatSetup
     * (step 0), and Dept (37) follows DesktopUserOption (21.5). Not every descriptor above appears
     * here. The final modifier fixes only the array reference, so its slots can still be
     * reassigned, and each slot holds the same instance as the matching constant, so setter calls
     * on either are seen through both.
     */
    public static final HkinitDataInstallDto[] DataInstallDtos = {
            Department,
            CodeFormatSetup,
            Role,
            RoleRight,
            Currency,
            DailyExRate,
            AccountNature,
            Account,
            FinanceReport,
            EBIBuilder,
            UDFMenu,
            GraphicalMenu,
            Desktop,
            DesktopUserOption,
            Dept,
            Position,
            Employee,
            LocType,
            Region,
            Series,
            Unit_a,
            Unit_b,
            Pro,
            Cus,
            Ven,
            Loc,
            Member,
            RetailPriceType,
            PaymentMethod,
            BeGlobalSetup,
            BusinessProcessConfig,
            PreferenceSetupTrade,
            BusinessProcessSetupTrade,
            PhysicalStockConfiguration,
            PreferenceSetupFinance,
            BusinessProcessSetupFinance,
            VoucherConfigurationFinance,
            StoredValueLedgerConfiguration,
            POSPreferenceSetup,
            PaymentMethodSetup
    };
}
