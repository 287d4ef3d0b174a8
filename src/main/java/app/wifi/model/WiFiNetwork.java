/*
 * Holds one Wi-Fi network: its BSSID as id, the SSID, an optional custom name, protection, a saved
 * flag, signal strength and connection status, plus a display name derived once in the
 * constructor. @SerializedName gives id, SSID and protection the JSON keys bssid, ssid and
 * protection. displayName is transient, so Java and Gson serialization skip it. Instances are
 * immutable; changed copies come from copy or copy$default, where a bit mask picks which fields to
 * keep. Equality and hash cover every field except displayName.
 */
package app.wifi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.io.Serializable;

public final class WiFiNetwork implements Serializable {
    /**
     * Holds the BSSID as a plain String; toString and equals pass it through the Bssid helpers.
     */
    @Expose
    @SerializedName("bssid")
    private final String id;
    @Expose
    @SerializedName("ssid")
    private final String SSID;
    /**
     * May be null. It has no JSON name, and it feeds displayName only when it is not blank.
     */
    private final String customName;
    @Expose
    @SerializedName("protection")
    private final Protection protection;
    private final boolean isSaved;
    private final WiFiNetwork.StrengthLevel strengthLevel;
    private final WiFiNetwork.ConnectionStatus status;
    /**
     * Computed in the constructor, so copy recomputes it for the new values.
     */
    private final transient String displayName;

    public final String getId() {
        return this.id;
    }

    public final String getSSID() {
        return this.SSID;
    }

    public final String getCustomName() {
        return this.customName;
    }

    public final Protection getProtection() {
        return this.protection;
    }

    public final boolean isSaved() {
        return this.isSaved;
    }

    public final WiFiNetwork.StrengthLevel getStrengthLevel() {
        return this.strengthLevel;
    }

    public final WiFiNetwork.ConnectionStatus getStatus() {
        return this.status;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * Does no null checks: copy checks its arguments before calling it, while the marker
     * constructors pass theirs through unchecked. Example: SSID Home with custom name Office gives
     * "Home (Office)", and a custom name of "  " gives just "Home".
     */
    private WiFiNetwork(String id, String SSID, String customName, Protection protection, boolean isSaved, WiFiNetwork.StrengthLevel strengthLevel, WiFiNetwork.ConnectionStatus status) {
        this.id = id;
        this.SSID = SSID;
        this.customName = customName;
        this.protection = protection;
        this.isSaved = isSaved;
        this.strengthLevel = strengthLevel;
        this.status = status;
        // The SSID, followed by the custom name in brackets when one is set
        this.displayName = this.SSID + (this.customName != null && !StringsKt.isBlank(this.customName)?" (" + this.customName + ")":"");
    }

    // Arguments whose bit is set in the mask take their default value
    public WiFiNetwork(String id, String SSID, String customName, Protection protection, boolean isSaved, WiFiNetwork.StrengthLevel strengthLevel, WiFiNetwork.ConnectionStatus status, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are not consulted here, so id and SSID are always taken as given. Mask 12
        // clears the custom name and makes the network Open while keeping the other arguments.
        this(id, SSID,
                (mask & 4) != 0 ? null : customName,
                (mask & 8) != 0 ? Protection.Open.INSTANCE : protection,
                (mask & 16) != 0 ? false : isSaved,
                (mask & 32) != 0 ? WiFiNetwork.StrengthLevel.NONE : strengthLevel,
                (mask & 64) != 0 ? WiFiNetwork.ConnectionStatus.DISCONNECTED : status);
    }

    /**
     * Passes straight through to the private constructor, with no defaults applied and no null
     * checks.
     */
    public WiFiNetwork(String id, String SSID, String customName, Protection protection, boolean isSaved, WiFiNetwork.StrengthLevel strengthLevel, WiFiNetwork.ConnectionStatus status, DefaultConstructorMarker marker) {
        this(id, SSID, customName, protection, isSaved, strengthLevel, status);
    }

    /**
     * Every argument except customName must be non-null; a null throws before any object is built.
     */
    public final WiFiNetwork copy(String id, String SSID, String customName, Protection protection, boolean isSaved, WiFiNetwork.StrengthLevel strengthLevel, WiFiNetwork.ConnectionStatus status) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(SSID, "SSID");
        Intrinsics.checkNotNullParameter(protection, "protection");
        Intrinsics.checkNotNullParameter(strengthLevel, "strengthLevel");
        Intrinsics.checkNotNullParameter(status, "status");
        return new WiFiNetwork(id, SSID, customName, protection, isSaved, strengthLevel, status);
    }

    // Arguments whose bit is set in the mask are taken from the original
    public static WiFiNetwork copy$default(WiFiNetwork original, String id, String SSID, String customName, Protection protection, boolean isSaved, WiFiNetwork.StrengthLevel strengthLevel, WiFiNetwork.ConnectionStatus status, int mask, Object unused) {
        // Mask 127 sets all seven bits and reuses every field, giving an equal copy. Mask 119,
        // which is 127 without bit 8, keeps everything except protection.
        if((mask & 1) != 0) {
            id = original.id;
        }

        if((mask & 2) != 0) {
            SSID = original.SSID;
        }

        if((mask & 4) != 0) {
            customName = original.customName;
        }

        if((mask & 8) != 0) {
            protection = original.protection;
        }

        if((mask & 16) != 0) {
            isSaved = original.isSaved;
        }

        if((mask & 32) != 0) {
            strengthLevel = original.strengthLevel;
        }

        if((mask & 64) != 0) {
            status = original.status;
        }

        return original.copy(id, SSID, customName, protection, isSaved, strengthLevel, status);
    }

    @Override
    public String toString() {
        // The id goes through Bssid.toString_impl, so it appears as BSSID(value=...).
        return "WiFiNetwork(id=" + Bssid.toString_impl(this.id) + ", SSID=" + this.SSID + ", customName=" + this.customName + ", protection=" + this.protection + ", isSaved=" + this.isSaved + ", strengthLevel=" + this.strengthLevel + ", status=" + this.status + ")";
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order with multiplier 31, matching the fields
        // equals compares. displayName is left out because it derives from SSID and customName.
        String text = this.id;
        int result = (text != null?text.hashCode():0) * 31;
        text = this.SSID;
        result = (result + (text != null?text.hashCode():0)) * 31;
        text = this.customName;
        result = (result + (text != null?text.hashCode():0)) * 31;
        Protection protection = this.protection;
        result = (result + (protection != null?protection.hashCode():0)) * 31;
        result = (result + (this.isSaved?1:0)) * 31;
        WiFiNetwork.StrengthLevel strengthLevel = this.strengthLevel;
        result = (result + (strengthLevel != null?strengthLevel.hashCode():0)) * 31;
        WiFiNetwork.ConnectionStatus status = this.status;
        return result + (status != null?status.hashCode():0);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof WiFiNetwork) {
                WiFiNetwork network = (WiFiNetwork)other;
                // Ids are wrapped in Bssid and compared with Bssid.equals, which comes down to
                // string equality. The other fields use Intrinsics.areEqual, a null-safe equals.
                if(Intrinsics.areEqual(Bssid.of(this.id), Bssid.of(network.id)) && Intrinsics.areEqual(this.SSID, network.SSID) && Intrinsics.areEqual(this.customName, network.customName) && Intrinsics.areEqual(this.protection, network.protection) && this.isSaved == network.isSaved && Intrinsics.areEqual(this.strengthLevel, network.strengthLevel) && Intrinsics.areEqual(this.status, network.status)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * NONE is the default that the mask constructor applies under bit 32.
     */
    public enum StrengthLevel {
        NONE,
        LOW,
        MEDIUM,
        STRONG,
        VERY_STRONG
    }

    /**
     * DISCONNECTED is the default that the mask constructor applies under bit 64.
     */
    public enum ConnectionStatus {
        CONNECTED,
        DISCONNECTED
    }
}
