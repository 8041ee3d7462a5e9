/*
 * Builds ShieldConfigInfo entries that pair a string key with a user-center agent class and attach
 * an optional argument map. Each agent has two entry points. The typed one creates the info and
 * sets its arguments field. The three-parameter one may blank the arguments through a bit mask and
 * then calls the typed one. The shown screen configs that use this factory pass a null map with a
 * mask of 1, so their configs carry null arguments.
 */
package app.shield;

import com.dianping.shield.framework.ShieldConfigInfo;
import com.pellalix.usercenter.address_list.agent.AddressListAgent;
import com.pellalix.usercenter.bind_phone.agent.BindPhoneAgent;
import com.pellalix.usercenter.coupon.agent.MyCouponAgent;
import com.pellalix.usercenter.image_crop.agent.ICMainAgent;
import com.pellalix.usercenter.input_code.agent.InputCodeAgent;
import com.pellalix.usercenter.login.agent.LoginAgent;
import com.pellalix.usercenter.realname.agent.AddRealNameAgent;
import com.pellalix.usercenter.realname.agent.RealNameListAgent;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static methods and no state. In each info, the first constructor argument is the
 * agent's key string and the second is the agent class.
 */
public final class AgentConfigFactory {
    /**
     * The map is assigned to the info by reference, so later changes the caller makes to it show
     * through. A null map is stored as null.
     */
    @NotNull
    public static final ShieldConfigInfo addRealNameConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("AddRealName", AddRealNameAgent.class);
        config.arguments = arguments;
        return config;
    }
    /**
     * Only bit 0 of mask is tested. An odd mask such as 1 or 3 discards the passed map and uses
     * null, while a mask of 0 keeps it. The marker parameter is never read. Example: (someMap, 1,
     * null) yields an AddRealName info whose arguments are null.
     */
    public static ShieldConfigInfo addRealNameConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return addRealNameConfig(arguments);
    }

    @NotNull
    public static final ShieldConfigInfo addressListConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("AddressList", AddressListAgent.class);
        config.arguments = arguments;
        return config;
    }
    /**
     * Like the other masked overloads here, an odd mask drops the given map, so the result has
     * null arguments.
     */
    public static ShieldConfigInfo addressListConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return addressListConfig(arguments);
    }

    @NotNull
    public static final ShieldConfigInfo bindPhoneConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("BindPhone", BindPhoneAgent.class);
        config.arguments = arguments;
        return config;
    }
    public static ShieldConfigInfo bindPhoneConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return bindPhoneConfig(arguments);
    }


    @NotNull
    public static final ShieldConfigInfo icMainConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("ICMain", ICMainAgent.class);
        config.arguments = arguments;
        return config;
    }
    public static ShieldConfigInfo icMainConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return icMainConfig(arguments);
    }

    @NotNull
    public static final ShieldConfigInfo inputCodeConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("InputCode", InputCodeAgent.class);
        config.arguments = arguments;
        return config;
    }
    public static ShieldConfigInfo inputCodeConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return inputCodeConfig(arguments);
    }

    @NotNull
    public static final ShieldConfigInfo loginConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("Login", LoginAgent.class);
        config.arguments = arguments;
        return config;
    }
    public static ShieldConfigInfo loginConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }
        return loginConfig(arguments);
    }

    @NotNull
    public static final ShieldConfigInfo myCouponConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("MyCoupon", MyCouponAgent.class);
        config.arguments = arguments;
        return config;
    }

    public static ShieldConfigInfo myCouponConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return myCouponConfig(arguments);
    }

    @NotNull
    public static final ShieldConfigInfo realNameListConfig(@Nullable HashMap<String, Object> arguments) {
        ShieldConfigInfo config = new ShieldConfigInfo("RealNameList", RealNameListAgent.class);
        config.arguments = arguments;
        return config;
    }

    public static ShieldConfigInfo realNameListConfig(HashMap arguments, int mask, Object marker) {
        if ((mask & 1) != 0) {
            arguments = null;
        }

        return realNameListConfig(arguments);
    }
}
