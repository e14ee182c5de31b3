// Stand-in for the offer-wall ad SDK's dialog host, which DialogDismissListener keeps a reference to.
package com.vallera;

public class DialogHost {
}
