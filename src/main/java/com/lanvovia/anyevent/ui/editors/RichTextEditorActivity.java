/*
 * Hosts a WebView rich text editor, driven by the Icarus library, and returns the edited content
 * to the caller. getStartIntent packs the title, the initial content and an input bundle. onCreate
 * builds the editor toolbar and attaches the presenter. The initial content is set only once the
 * editor page reports ready. Accept fetches the content asynchronously and returns it together
 * with the unchanged input bundle; close backs out without a result.
 */
package com.lanvovia.anyevent.ui.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.views.EditorButton;
import com.lanvovia.anyevent.ui.views.FontScalePopover;
import com.lanvovia.anyevent.ui.views.LinkPopover;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.TextViewToolbar;
import com.github.mr5.icarus.button.FontScaleButton;
import com.github.mr5.icarus.button.HeadingButton;
import com.github.mr5.icarus.button.TextViewButton;
import com.github.mr5.icarus.entity.Options;
import com.tipmedcom.cony.mobile.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RichTextEditorActivity extends BaseConferenceActivity implements RichTextEditorView {

    @BindView(R.id.wvEditor)
    WebView mWvEditor;
    @BindView(R.id.ebLink)
    EditorButton mEbLink;
    @BindView(R.id.ebFontScale)
    EditorButton mEbFontScale;
    @BindView(R.id.ebH1Format)
    EditorButton mEbH1Format;
    @BindView(R.id.ebH2Format)
    EditorButton mEbH2Format;
    @BindView(R.id.ebH3Format)
    EditorButton mEbH3Format;

    @Inject
    RichTextEditorPresenter mPresenter;

    /**
     * Bridge to the editor page. It is created in initTextEditor and used by every toolbar button
     * and for getting and setting content.
     */
    private Icarus mIcarus;

    /**
     * content may be null and is handed to the editor as is. inputData is echoed back in the
     * result.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull CharSequence title,
                                        @Nullable String content, @Nullable Bundle inputData) {
        Intent intent = new Intent(context, RichTextEditorActivity.class);
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_TITLE", title);
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_CONTENT", content);
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_INPUT_DATA", inputData);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        enableUpButton(R.drawable.ic_clear_black_24dp);
        setTitle(getIntent().getStringExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_TITLE"));

        // The editor and its toolbar are set up before the presenter is attached, so that accept
        // can read content once the view is live.
        initTextEditor();

        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rich_text_editor;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Rich Text Editor", null);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView to release its resources before the presenter is detached.
        mWvEditor.destroy();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_rich_text_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAccept:
                mPresenter.accept();
                return true;
            case android.R.id.home:
                mPresenter.close();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void navigateToEntityScreen() {
        // The content arrives through a callback from the editor page, so the result is set and
        // the activity is finished inside that callback rather than right away. StringsUtil pulls
        // the content out of the callback's parameter.
        mIcarus.getContent(content -> {
            Intent intent = new Intent();
            intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_VALUE",
                    StringsUtil.getContentFromIcarusParams(content));
            intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_INPUT_DATA",
                    getIntent().getBundleExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_INPUT_DATA"));
            setResult(Activity.RESULT_OK, intent);

            finish();
        });
    }

    @Override
    public void close() {
        // Back navigation sets no result, so the caller receives the default RESULT_CANCELED.
        onBackPressed();
    }

    private void initTextEditor() {
        // Stops parent views from intercepting the WebView's touches, so gestures such as
        // scrolling stay in the editor. Returning false still lets the WebView handle the event
        // itself.
        mWvEditor.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        Options options = new Options();
        options.setPlaceholder(getString(R.string.rich_text_editor_view_hint));
        options.setCleanPaste(true);

        TextViewToolbar toolbar = new TextViewToolbar();
        mIcarus = new Icarus(toolbar, options, mWvEditor);
        // Styles the editor page with a stylesheet from the app's assets.
        mIcarus.loadCSS("file:///android_asset/full_screen_editor.css");

        // Maps toolbar command names to button view ids. Each view found becomes a TextViewButton
        // under that name.
        Map<String, Integer> basicFormatButtonList = new HashMap<>();
        basicFormatButtonList.put("bold", R.id.ebFontBold);
        basicFormatButtonList.put("ol", R.id.ebListOl);
        basicFormatButtonList.put("blockquote", R.id.ebBlockquote);
        basicFormatButtonList.put("hr", R.id.ebHr);
        basicFormatButtonList.put("ul", R.id.ebListUl);
        basicFormatButtonList.put("alignLeft", R.id.ebAlignLeft);
        basicFormatButtonList.put("alignCenter", R.id.ebAlignCenter);
        basicFormatButtonList.put("alignRight", R.id.ebAlignRight);
        basicFormatButtonList.put("italic", R.id.ebFontItalic);
        basicFormatButtonList.put("indent", R.id.ebIndent);
        basicFormatButtonList.put("outdent", R.id.ebOutdent);
        basicFormatButtonList.put("underline", R.id.ebFontUnderline);
        basicFormatButtonList.put("strikethrough", R.id.ebFontStrikeThrough);

        // HashMap iteration order is not fixed, so these buttons are added to the toolbar in no
        // particular order. Ids absent from the current layout are skipped instead of failing.
        for (Map.Entry<String, Integer> entry : basicFormatButtonList.entrySet()) {
            EditorButton basicButton = findViewById(entry.getValue());
            if (basicButton == null) {
                continue;
            }
            TextViewButton button = new TextViewButton(basicButton, mIcarus);
            button.setName(entry.getKey());
            toolbar.addButton(button);
        }

        // The link, font scale and heading buttons use the bound views, so those ids must exist in
        // the layout. The link and font scale buttons also open a popover.
        TextViewButton linkButton = new TextViewButton(mEbLink, mIcarus);
        linkButton.setName("link");
        LinkPopover linkPopover = new LinkPopover(mEbLink, mIcarus);
        linkButton.setPopover(linkPopover);
        toolbar.addButton(linkButton);

        TextViewButton fontScaleButton = new FontScaleButton(mEbFontScale, mIcarus);
        fontScaleButton.setPopover(new FontScalePopover(mEbFontScale, mIcarus));
        toolbar.addButton(fontScaleButton);

        TextViewButton h1Button = new HeadingButton(mEbH1Format, mIcarus);
        h1Button.setName("h1_button");
        toolbar.addButton(h1Button);

        TextViewButton h2Button = new HeadingButton(mEbH2Format, mIcarus);
        h2Button.setName("h2_button");
        toolbar.addButton(h2Button);

        TextViewButton h3Button = new HeadingButton(mEbH3Format, mIcarus);
        h3Button.setName("h3_button");
        toolbar.addButton(h3Button);

        // Rendering happens only after every button has been registered with the toolbar.
        mIcarus.render();

        // Builds a jQuery snippet that, once the document is ready, appends the current palette
        // font's style markup to the page head.
        String jsExec = String.format("$(function() {$(\"%s\").appendTo(\"head\");});", ThemeManager.getFontCssStyle(PaletteHolder.getPalette().getFont()));
        // Font styling and the initial content wait until the editor reports ready, because both
        // act on the loaded page.
        mIcarus.runAfterReady(() -> {
            mIcarus.jsExec(jsExec);
            loadData();
        });
    }

    private void loadData() {
        String content = getIntent().getStringExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_CONTENT");
        // A missing content extra reaches setContent as null.
        mIcarus.setContent(content);
    }

}
