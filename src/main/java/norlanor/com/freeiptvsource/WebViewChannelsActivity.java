package norlanor.com.freeiptvsource;

/**
 * The page screen that ChannelsFragment opens; it shows its "url" as WebViewActivity does.
 */
public class WebViewChannelsActivity extends WebViewActivity {
}
